/*
 * Runs a feedback form screen in which the user writes a description, fills other inputs, picks a
 * problem type and attaches up to six images before submitting through ProblemFeedbackPresent.
 * createBinding looks up every view by ID and fails fast, and initViews then wires the title bar,
 * the text counters, the image grid and the submit button. imageList is the one shared state: the
 * grid is rebuilt from it by refreshImageGrid, picker and delete clicks change it through onClick,
 * and it survives recreation through onSaveInstanceState. The submitting flag, set by the
 * presenter through setInputEnabled, combines with the text of titleInput to decide whether the
 * confirm button is enabled.
 */
package com.selrevik.module_main.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.ColorUtils
import com.example.common.utils.ActivityTouchListener
import com.example.common.utils.loadImage
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.selrevik.module_main.present.ProblemFeedbackPresent
import contract.FeedbackView
import app.binding2.FormBinding
import kotlin.reflect.AppHelpers
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import app.binding.TitleBarBinding
import androidx.viewbinding.ViewBindings

/**
 * Registers the activity under this ARouter path so it can be opened by path instead of by class.
 */
@Route(path = "/module_mine/activity/problemFeedback")
class ProblemFeedbackActivity : BaseUIActivity<ProblemFeedbackPresent, FormBinding>(), FeedbackView {
    @JvmField val imageList = ArrayList<ChatReportPicture>()
    /**
     * True while a submission is in progress; updateSubmitButton reads it to keep the confirm
     * button disabled.
     */
    var submitting = false

    override fun createPresenter(): ProblemFeedbackPresent = ProblemFeedbackPresent(this)

    /** Binds the layout views and throws when a required view is missing. */
    override fun createBinding(): FormBinding {
        // Inflates with no parent, so the root's layout params come from whatever later attaches
        // it.
        val view = layoutInflater.inflate(R.layout.module_mine_activity_problem_feedback, null, false)
        // Tracks the ID looked up most recently, so the exception at the end names the first view
        // that was missing; for example, if edt_email is absent, id still holds R.id.edt_email
        // when the search stops.
        var id = R.id.base_title_bar_view
        val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.base_title_bar_view)
        if (titleBarView != null) {
            val titleBar = TitleBarBinding.bind(titleBarView)
            id = R.id.edt_description
            val descriptionInput = ViewBindings.findChildViewById(view, R.id.edt_description) as EditText?
            if (descriptionInput != null) {
                id = R.id.edt_email
                val emailInput = ViewBindings.findChildViewById(view, R.id.edt_email) as EditText?
                if (emailInput != null) {
                    id = R.id.edt_user_id
                    val userIdInput = ViewBindings.findChildViewById(view, R.id.edt_user_id) as EditText?
                    if (userIdInput != null) {
                        id = R.id.image_grid
                        val imageGrid = ViewBindings.findChildViewById(view, R.id.image_grid) as GridLayout?
                        if (imageGrid != null) {
                            id = R.id.scroll_feedback
                            val scrollFeedback = ViewBindings.findChildViewById(view, R.id.scroll_feedback) as NestedScrollView?
                            if (scrollFeedback != null) {
                                id = R.id.spinner_problem_type
                                val problemTypeSpinner =
                                    ViewBindings.findChildViewById(view, R.id.spinner_problem_type) as AppCompatSpinner?
                                if (problemTypeSpinner != null) {
                                    id = R.id.tv_done
                                    val doneButton = ViewBindings.findChildViewById(view, R.id.tv_done) as ConfirmSelectorGradientTV?
                                    if (doneButton != null) {
                                        id = R.id.tv_image_count
                                        val imageCountText = ViewBindings.findChildViewById(view, R.id.tv_image_count) as TextView?
                                        if (imageCountText != null) {
                                            id = R.id.tv_text_count
                                            val textCountText = ViewBindings.findChildViewById(view, R.id.tv_text_count) as TextView?
                                            if (textCountText != null) {
                                                id = R.id.tv_user_id_count
                                                val userIdCountText =
                                                    ViewBindings.findChildViewById(view, R.id.tv_user_id_count) as TextView?
                                                if (userIdCountText != null) {
                                                    return FormBinding(
                                                        view as ConstraintLayout, titleBar,
                                                        descriptionInput, emailInput, userIdInput, imageGrid,
                                                        scrollFeedback, problemTypeSpinner, doneButton,
                                                        imageCountText, textCountText, userIdCountText
                                                    )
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
        // Only reached when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // The base class holds the binding under a general type, so each method casts it back to
        // FormBinding.
        val binding = binding as FormBinding
        showLoading(false)
        binding.scrollContainer.setOnTouchListener(ActivityTouchListener(this, binding.scrollContainer))
        // Adds the system bar bottom inset as bottom padding and leaves the other three sides
        // unchanged; the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            insets
        }
        // Asks for an insets pass now so the listener runs on first layout.
        ViewCompat.requestApplyInsets(binding.scrollContainer)

        // The nested binding here is the title bar passed second to the FormBinding constructor.
        binding.binding.apply {
            titleText.setText(R.string.module_mine_problem_feedback)
            titleText.setTextColor(ColorUtils.getColor2(R.color.color_white, this@ProblemFeedbackActivity))
            titleContainer.setBackgroundColor(ColorUtils.getColor2(R.color.transparent, this@ProblemFeedbackActivity))
            statusBar.setBackgroundColor(ColorUtils.getColor2(R.color.transparent, this@ProblemFeedbackActivity))
            backImage.setImageResource(R.mipmap.icon_white_back)
            backContainer.setOnClickListener { finish() }
        }
        // Restores the images saved under the same key that onSaveInstanceState writes, keeping at
        // most six so the grid limit holds.
        mSavedInstanceState?.getParcelableArrayList<ChatReportPicture>("problem_feedback_image")?.let {
            imageList.addAll(it.take(6))
        }
        // Draws the grid even when nothing was restored, so the add cell appears.
        refreshImageGrid()

        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Shows the length of the text against 500, e.g. 42 characters gives "42/500";
                // this only displays the count and limits nothing.
                binding.noticeText.text = "${s?.length ?: 0}/500"
                // Re-checks the confirm button on every edit, because it depends on this input not
                // being blank.
                updateSubmitButton()
            }
        })
        binding.priceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Displays the length against 10; this input has no effect on the confirm button.
                binding.counterText.text = "${s?.length ?: 0}/10"
            }
        })
        // The submit path checks the form first (ProblemFeedbackClickListener).
        binding.confirmButton.setOnClickListener(ProblemFeedbackClickListener(this, 1))
        // Sets the button state once for the initial, possibly empty text.
        updateSubmitButton()
    }

    /**
     * Rebuilds the grid from imageList, one cell per image plus a trailing add cell while fewer
     * than six are attached; for example, four images give five cells and the hint "4/6", and six
     * give six cells with no add cell.
     */
    fun refreshImageGrid() {
        val binding = binding as FormBinding
        binding.hintText.text = "${imageList.size}/6"
        // Clears the old cells first, so repeated calls do not stack duplicates.
        binding.tagGrid.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.sw_96dp)
        val margin = resources.getDimensionPixelSize(R.dimen.sw_4dp)
        imageList.forEach { addImageCell(size, margin, it) }
        if (imageList.size < 6) addImageCell(size, margin, null)
    }

    /**
     * Builds one square cell; a null image makes it the add cell, and any other value makes it a
     * thumbnail with a delete icon.
     */
    private fun addImageCell(size: Int, margin: Int, image: ChatReportPicture?) {
        val frame = FrameLayout(this).apply {
            layoutParams = GridLayout.LayoutParams().apply {
                width = size
                height = size
                setMargins(margin, margin, margin, margin)
            }
        }
        ImageView(this).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundResource(R.drawable.bg_1f212b_r8)
            // Clips the image to its background's outline so the picture follows the background
            // shape.
            clipToOutline = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = getString(R.string.module_mine_feedback_add_image)
            if (image == null) {
                setImageResource(R.mipmap.icon_edit_profile_add)
            } else {
                // Prefers the file's real path and falls back to path when realPath is null.
                loadImage(image.realPath ?: image.path)
            }
            // The add cell opens the picker; on a thumbnail, tapping the image itself also removes
            // that image, the same as the delete icon.
            setOnClickListener { if (image == null) onClick(0) else onClick(1, image) }
        }.also(frame::addView)
        // Only thumbnails get the delete icon, pinned to the top-end corner.
        if (image != null) {
            ImageView(this).apply {
                val iconSize = resources.getDimensionPixelSize(R.dimen.sw_32dp)
                layoutParams = FrameLayout.LayoutParams(iconSize, iconSize, Gravity.TOP or Gravity.END)
                setImageResource(R.mipmap.chat_report_delete_pic)
                contentDescription = getString(R.string.module_mine_feedback_remove_image)
                setOnClickListener { onClick(1, image) }
            }.also(frame::addView)
        }
        (binding as FormBinding).tagGrid.addView(frame)
    }

    override fun setInputEnabled(enabled: Boolean) {
        // Passing true marks a submission as running and disables the four inputs; passing false
        // enables them again.
        submitting = enabled
        val binding = binding as FormBinding
        binding.titleInput.isEnabled = !enabled
        binding.typeSpinner.isEnabled = !enabled
        binding.contentInput.isEnabled = !enabled
        binding.priceInput.isEnabled = !enabled
        // Recomputes the button state after the flag changes.
        updateSubmitButton()
    }

    override fun showSubmitResult(result: String?) {
        // Shows the server text unless it is null or blank, in which case the default submitted
        // message is shown; the screen then closes.
        AppHelpers.showToast(result?.ifBlank { null } ?: getString(R.string.module_mine_feedback_submitted))
        finish()
    }

    private fun updateSubmitButton() {
        val binding = binding as FormBinding
        // Enabled only when no submission is running and titleInput holds at least one
        // non-whitespace character.
        binding.confirmButton.isEnabled = !submitting && !binding.titleInput.text.isNullOrBlank()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the list under the key that initViews reads, so the attached images survive
        // recreation.
        outState.putParcelableArrayList("problem_feedback_image", imageList)
        super.onSaveInstanceState(outState)
    }

    /** 处理反馈页面手动点击事件。 */
    private fun onClick(method: Int, vararg datum: Any?) {
        // Method 0 opens the image picker; method 1 removes the image passed as the first extra
        // argument; any other value does nothing.
        when (method) {
            0 -> {
                // Requests only the remaining slots, e.g. with two images attached the picker may
                // return at most four.
                PictureSelectorHelper.openImage(this, 6 - imageList.size, true, 2, null, ImageSelectCallback(this, 2))
            }

            1 -> {
                // Method 1 removes the first entry equal to its ChatReportPicture and redraws the grid.
                val image = datum.getOrNull(0) as? ChatReportPicture
                // The safe cast turns a missing or non-picture argument into null, and then
                // nothing changes.
                if (image != null) {
                    imageList.remove(image)
                    refreshImageGrid()
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
