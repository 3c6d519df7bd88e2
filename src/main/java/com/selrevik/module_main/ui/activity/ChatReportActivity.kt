/*
 * Collects a report about a user: a reason typed into a text field, a type from a spinner and up
 * to three pictures in a horizontal list. createBinding binds the layout by hand, and initViews
 * wires the reason counter, the picture list and the submit button. ChatReportPresent replies
 * through the ChatReportPictureView callbacks. showPictures rebuilds the picture list with an add
 * tile at its end while room remains, onReportReady sends the report after any picture uploads,
 * and onReportSuccess closes the screen.
 */
package com.selrevik.module_main.ui.activity

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBarBinding
import talnebex.SelectorBinding
import contract.ChatReportPictureView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import mvp.BasePresenter
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.TaskRunnable
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.example.module_net.response.UserBean
import com.selrevik.module_main.present.ChatReportPresent
import com.selrevik.module_main.present.SubmitReportAction
import com.selrevik.module_main.present.uploadImageTokens
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.selrevik.module_main.ui.adapter.ChatReportSelectPictureAdapter
import app.permission.ui.ClickDispatcher
import androidx.viewbinding.ViewBindings

@Route(path = "/module_chat/activity/chatReport")
class ChatReportActivity : BaseUIActivity<BasePresenter<*>, SelectorBinding>(), ChatReportPictureView {

    companion object {
        const val DEFAULT_PAGE_TYPE = 0
    }

    /**
     * Read from the userInfo extra in initViews; stays null when that extra is absent.
     */
    var user: UserBean? = null
    val pictureAdapter = ChatReportSelectPictureAdapter()
    /**
     * Placeholder row with both fields null that serves as the add-picture tile. The same instance
     * is appended wherever the list has room.
     */
    val addPictureItem =
        ChatReportSelectPictureAdapter.SelectPicItemBean(
            null,
            null
        )
    /**
     * Limit on picked pictures; showPictures leaves out the add tile once the list holds this
     * many.
     */
    val maxPictureCount = 3

    override fun createBinding(): SelectorBinding {
        val view = layoutInflater.inflate(R.layout.chat_activity_report, null, false)
        // Each lookup sets missingId first, so the exception below names the first view that was
        // not found. fl_report_type and several TextViews are only checked for presence and are
        // not kept in the binding.
        var missingId = R.id.base_title_bar_view
        val titleView = ViewBindings.findChildViewById(view, R.id.base_title_bar_view) as View?
        if (titleView != null) {
            val titleBar = TitleBarBinding.bind(titleView)
            // The root is cast to ConstraintLayout before the other views are looked up, so a
            // different root type fails here rather than being reported as a missing view.
            val layout = view as ConstraintLayout
            missingId = R.id.edt_reason
            val reasonEdit = ViewBindings.findChildViewById(view, R.id.edt_reason) as EditText?
            if (reasonEdit != null) {
                missingId = R.id.fl_report_type
                if ((ViewBindings.findChildViewById(view, R.id.fl_report_type) as FrameLayout?) != null) {
                    missingId = R.id.rv_pic
                    val pictureList = ViewBindings.findChildViewById(view, R.id.rv_pic) as RecyclerView?
                    if (pictureList != null) {
                        missingId = R.id.spinner_report_type
                        val spinner =
                            ViewBindings.findChildViewById(view, R.id.spinner_report_type) as AppCompatSpinner?
                        if (spinner != null) {
                            missingId = R.id.tv_reason_title
                            if ((ViewBindings.findChildViewById(view, R.id.tv_reason_title) as TextView?) != null) {
                                missingId = R.id.tv_report_type
                                if ((ViewBindings.findChildViewById(view, R.id.tv_report_type) as TextView?) != null) {
                                    missingId = R.id.tv_select_pic_title
                                    if ((ViewBindings.findChildViewById(view, R.id.tv_select_pic_title) as TextView?) != null) {
                                        missingId = R.id.tv_select_tips
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_select_tips) as TextView?) != null) {
                                            missingId = R.id.tv_submit
                                            val submit = ViewBindings.findChildViewById(view, R.id.tv_submit) as ConfirmSelectorGradientTV?
                                            if (submit != null) {
                                                missingId = R.id.tv_text_count
                                                val textCount = ViewBindings.findChildViewById(view, R.id.tv_text_count) as TextView?
                                                if (textCount != null) {
                                                    missingId = R.id.v_select_pic_bg
                                                    val selectPicBg = ViewBindings.findChildViewById(view, R.id.v_select_pic_bg) as View?
                                                    if (selectPicBg != null) {
                                                        missingId = R.id.v_top_bg
                                                        val topBg = ViewBindings.findChildViewById(view, R.id.v_top_bg) as View?
                                                        if (topBg != null) {
                                                            return SelectorBinding(layout, titleBar, reasonEdit,
                                                                pictureList, spinner, submit, textCount, selectPicBg, topBg)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        fixContentLayout()

        // Cast to a nullable type, so a missing extra leaves user null instead of throwing.
        user = intent.getSerializableExtra("userInfo") as UserBean?

        (binding as SelectorBinding).apply {

            toolbar.titleText.text = getString(R.string.chat_report_page_title_2)
            toolbar.backContainer.setOnClickListener(
                ActivityFinishClickListener(
                    this@ChatReportActivity,
                    3
                )
            )

            // The watcher keeps the character counter and the submit button's enabled state in
            // step with the reason text.
            searchInput.addTextChangedListener(ReasonTextWatcher(this@apply))

            recyclerView.apply {
                val linearLayoutManager = LinearLayoutManager(this@ChatReportActivity)
                // Pictures scroll sideways in a single row.
                linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                layoutManager = linearLayoutManager
                adapter = this@ChatReportActivity.pictureAdapter
            }

            confirmButton.setOnClickListener(
                ClickDispatcher(
                    14,
                    this@ChatReportActivity,
                    this@apply
                )
            )

            pictureAdapter.apply {
                onItemChildClickListener = CheckedChangeListener(this@ChatReportActivity, 0)
                // The list starts out holding only the add tile.
                addData(addPictureItem)
            }

            // The task is posted to the main looper, so it runs after the current layout callback
            // returns rather than inside it.
            ViewClickUtils.addGlobalLayoutListener(root) {
                Handler(Looper.getMainLooper()).post(
                    TaskRunnable(2, this@ChatReportActivity, (binding as SelectorBinding).root)
                )
            }

        }
    }

    class ReasonTextWatcher(
        val selectorBinding: SelectorBinding
    ): TextWatcher{

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

            // A null Editable counts as length 0.
            val inputLength = s?.length ?: 0

            selectorBinding.apply {
                // Shows the typed count against 200, for example 12/200. Spaces are counted, so
                // three spaces give 3/200 while the button stays disabled.
                emptyHint.text = "$inputLength/200"
                // Submit is enabled only when the text holds something other than whitespace.
                confirmButton.isEnabled = !s?.trim().isNullOrEmpty()
            }
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return ChatReportPresent(this)
    }

    override fun showPictures(pictureList: ArrayList<ChatReportSelectPictureAdapter.SelectPicItemBean>) {

        val adapter = pictureAdapter
        adapter.setNewData(pictureList)
        // The given list replaces the current rows, and the add tile is added back only while
        // there is room. For example, 2 pictures give 3 rows ending with the tile, and 3 pictures
        // give exactly 3 rows.
        if (pictureList.size < maxPictureCount) {
            adapter.addData(addPictureItem)
        }
    }

    override fun onReportSuccess() {
        // The loading indicator is cleared before the toast is shown and the screen closes.
        showLoading(false)
        kotlin.reflect.AppHelpers.showToast(getString(R.string.text_successful_operation))
        finish()
    }

    /**
     * The picked pictures are uploaded first and the report then goes out with their file ids;
     * the reason, when given, heads the text. With no pictures the report goes out at once.
     */
    override fun onReportReady(p2pAccount: String?, content: String, avatar: String?, imageUrls: List<String>?) {
        // The cast holds because createPresenter returns a ChatReportPresent.
        val presenter = getPresent() as ChatReportPresent
        // A null avatar is passed on as an empty string.
        val submit = SubmitReportAction(p2pAccount, content, presenter, avatar ?: "")
        if (imageUrls.isNullOrEmpty()) {
            // Calling the action with null sends the report with no picture ids.
            submit(null)
        } else {
            // The URLs are copied into an ArrayList for the upload. The upload runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            lifecycleScope.launch { uploadImageTokens(ArrayList(imageUrls), submit, presenter) }
        }
    }

}
