/*
 * Shows the queue of members waiting to go on mic in the current room, and lets the user apply for
 * a mic or cancel that request. Room id and room state come from the activity-scoped
 * LantaRenViewModel. List loads and apply or cancel calls go to the dialog's own
 * ApplyUpMicViewModel, whose LiveData results update the title text, the confirm button and the
 * paged adapter. Every load path shares loadedCount: a full reload sets it to 0, and after each
 * page it is set to the adapter size. createViewBinding builds the binding by hand and throws if a
 * required child view is absent.
 */
package com.lantaren.ui.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.setClickListener
import com.example.common.widget.BlurView3
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.example.module_net.response.UserBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.ui.adapter.AudienceApplyUpMicAdapter
import com.lantaren.ui.viewmodel.ApplyUpMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import com.example.common.utils.BlurHelper.setupBlur
import databinding.RefreshListBinding

class AudienceApplyUpMicDialog : BaseDialogFragment<RefreshListBinding>() {

    val adapter = AudienceApplyUpMicAdapter()

    /**
     * This is the offset passed to loadUpMicList. At 0 the next result replaces the list, and at
     * any other value it is appended. After each result it equals the adapter's item count, so two
     * pages of 20 leave it at 40.
     */
    var loadedCount = 0

    val applyUpMicViewModel by viewModels<ApplyUpMicViewModel>()

    val lantaRenViewModel by activityViewModels<LantaRenViewModel>()

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun initData() {
        // Blur background
        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        setupBlur(binding.blurView, rootView, 20f)

        // With no room id there is nothing to load or apply for. The dialog closes and initData
        // returns before any observer or listener is attached.
        val channelId = lantaRenViewModel.roomInfo.value?.roomId ?: run {
            dismissAllowingStateLoss()
            return
        }

        applyUpMicViewModel.channelId = channelId

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AudienceApplyUpMicDialog.adapter
        }

        applyUpMicViewModel.upMicMessage.observe(this) {
            binding.textView.text = Html.fromHtml(
                getStringRes(R.string.lantaren_text_member_wait_queu_position).format(it)
            )
        }

        // A false result resets the title to the apply prompt. The button is restyled here only
        // while the user cannot take the mic, because the roomState observer sets the on-mic style
        // otherwise.
        applyUpMicViewModel.micApplyResult.observe(this) { result ->
            if (!result) binding.textView.text = getStringRes(R.string.lantaren_text_apply_for_microphone)

            val canTakeMic = lantaRenViewModel.roomState.value?.canTakeMicFlag ?: false
            if (!canTakeMic) updateApplyButton(result)
        }

        // Every cancel result triggers an auto refresh, which reaches the refresh listener below
        // and reloads the queue from offset 0.
        applyUpMicViewModel.cancelApplyResult.observe(this) {
            binding.refreshLayout.autoRefresh()
        }

        // An agreed request takes that user out of the queue. For the current user, the view
        // model's apply flags change as well. Removing the entry locally and resyncing loadedCount
        // keeps the next page's offset from being one too high.
        lantaRenViewModel.agreeApplyUpMic.observe(this) { data ->
            val currentUserId = UserBean.getUserBean()?.getId()?.toString()
            if (data.userId == currentUserId) {
                applyUpMicViewModel.applyInProgress = true
                applyUpMicViewModel.applyUpMicState = false
            }
            val index = adapter.data.indexOfFirst { it.userId == data.userId }
            if (index >= 0) {
                adapter.remove(index)
                loadedCount = adapter.data.size
            }
        }

        // While the user can take the mic, the button is disabled and shows the on-mic text and
        // colours. Otherwise it is re-enabled and styled from the last apply result, and a missing
        // result counts as not applying.
        lantaRenViewModel.roomState.observe(this) { roomState ->
            if (roomState.canTakeMicFlag) {
                binding.confirmText.background = binding.confirmText.resources.getDrawable(R.drawable.bg_66ffffff_r11)
                binding.confirmText.text = getStringRes(R.string.lantaren_already_on_mic)
                binding.confirmText.setTextColor(binding.confirmText.resources.getColor(R.color.color_white_a50))
                binding.confirmText.isEnabled = false
            } else {
                binding.confirmText.isEnabled = true
                updateApplyButton(applyUpMicViewModel.micApplyResult.value ?: false)
            }
        }

        // Each giftCount emission reloads the queue from offset 0.
        lantaRenViewModel.giftCount.observe(this) { count ->
            loadedCount = 0
            applyUpMicViewModel.loadUpMicList(loadedCount)
        }

        // With loadedCount 0 the result replaces the data, and with loadedCount 20 a non-empty
        // list is appended. The empty view is attached once, on the first result.
        applyUpMicViewModel.upMicListResult.observe(this) { result ->
            binding.refreshLayout.finishRefresh(true)

            if (adapter.emptyView == null) adapter.setEmptyView(binding.recyclerView, R.layout.lantaren_empty_no_list)

            val list = result?.list
            // A null or empty list ends paging, and so does a hasMore of false or null. For
            // example, 10 items with hasMore null still call loadMoreEnd.
            val noMore = list.isNullOrEmpty() || (result?.hasMore != true)
            if (loadedCount == 0) {
                adapter.setNewData(list)
            } else if (!list.isNullOrEmpty()) {
                adapter.addData(list)
            }

            if (noMore) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            loadedCount = adapter.data.size
        }

        // This is the first load, with loadedCount still 0, so its result replaces the adapter
        // data.
        applyUpMicViewModel.loadUpMicList(loadedCount)

        // A click does nothing while the user can take the mic, or before any apply result has
        // arrived, because the block runs only on a non-null value. Then true cancels the request
        // and false applies.
        binding.confirmText.setClickListener {
            val canTakeMicFlag = lantaRenViewModel.roomState.value?.canTakeMicFlag ?: false
            if (!canTakeMicFlag) {
                applyUpMicViewModel.micApplyResult.value?.apply {
                    if (this) applyUpMicViewModel.cancelApplyUpMic()
                    else applyUpMicViewModel.applyUpMic()
                }
            }
        }

        // Resetting the offset makes the next result replace the list rather than append to it.
        binding.refreshLayout.setOnRefreshListener {
            loadedCount = 0
            applyUpMicViewModel.loadUpMicList(loadedCount)
        }
    }

    /**
     * true shows the cancel-queuing text in the theme colour and false shows the apply text in
     * white. Both states leave the button enabled.
     */
    fun updateApplyButton(isApplying: Boolean) {
        binding.confirmText.apply {
            background = resources.getDrawable(
                if (isApplying) R.drawable.theme_dark_select_button
                else R.drawable.theme_dark_select_button
            )
            text = getStringRes(
                if (isApplying) R.string.lantaren_text_cancel_queuing
                else R.string.lantaren_text_apply_up_mic
            )
            setTextColor(
                resources.getColor(
                    if (isApplying) R.color.theme_color else R.color.color_white
                )
            )
            isEnabled = true
        }
    }

    /**
     * Inflates the layout with no parent, then looks up each required child in turn. missingId is
     * advanced before each lookup, so the exception names the first view that could not be found.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, root: ViewGroup?): RefreshListBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_apply_up_mic, null, false)

        // Id of the first required child that could not be found
        var missingId = R.id.bg_blur_view
        val blurView = view.findViewById<BlurView3>(R.id.bg_blur_view)
        if (blurView != null) {
            missingId = R.id.rv_waiting_member_list
            val rv = view.findViewById<RecyclerView>(R.id.rv_waiting_member_list)
            if (rv != null) {
                missingId = R.id.srl_apply_up_mic_list
                val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.srl_apply_up_mic_list)
                if (refreshLayout != null) {
                    missingId = R.id.tv_apply_up_mic
                    val confirmText = view.findViewById<ConfirmGradientTextView>(R.id.tv_apply_up_mic)
                    if (confirmText != null) {
                        missingId = R.id.tv_title
                        val textView = view.findViewById<TextView>(R.id.tv_title)
                        if (textView != null) {
                            return RefreshListBinding(
                                view as ConstraintLayout,
                                blurView,
                                rv,
                                refreshLayout,
                                confirmText,
                                textView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getDialogHeight(): Int = 80
}
