/*
 * Shows a bottom dialog with a paged waiting list of up-mic applications for the current room,
 * over a blurred copy of the activity content. The room id comes from the activity-scoped
 * LantaRenViewModel and is handed to the fragment-scoped ApplyUpMicWaitingViewModel before the
 * first load. LiveData observers update the count line, replace or append list pages, remove
 * handled users and empty the list after a clear. waitingCount mirrors the adapter's item count
 * and is passed as the offset for loading. On dismissal the activity's giftCount is reset to 0.
 */
package com.lantaren.ui.dialog

import android.content.DialogInterface
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.BlurView3
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.RoomStateListener
import com.lantaren.ui.adapter.ApplyUpMicAdapter
import com.lantaren.ui.viewmodel.ApplyUpMicWaitingViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import app.lantaren.binding.BlurListBinding
import androidx.viewbinding.ViewBindings

class ApplyUpMicWaitingFragment :
    BaseDialogFragment<BlurListBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater, group: ViewGroup?): BlurListBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_fragment_apply_up_mic_waiting, group, false)
        // Every view of the layout is required; the id of the first missing one is reported
        var id = R.id.bg_blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.bg_blur_view) as BlurView3?
        if (blurView != null) {
            // The iv_clear_list view is kept as titleText. Its selected state later decides
            // whether a tap clears the list.
            id = R.id.iv_clear_list
            val titleText = ViewBindings.findChildViewById(view, R.id.iv_clear_list) as TextView?
            if (titleText != null) {
                id = R.id.rv_waiting_member_list
                val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_waiting_member_list) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.srl_apply_up_mic_list
                    val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_apply_up_mic_list) as SmartRefreshLayout?
                    if (refreshLayout != null) {
                        id = R.id.tv_wait_list_count
                        val subtitleText = ViewBindings.findChildViewById(view, R.id.tv_wait_list_count) as TextView?
                        if (subtitleText != null) {
                            return BlurListBinding(
                                view as ConstraintLayout,
                                blurView,
                                titleText,
                                recyclerView,
                                refreshLayout,
                                subtitleText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val waitingViewModelLazy by viewModels<ApplyUpMicWaitingViewModel>()

    val viewModel: ApplyUpMicWaitingViewModel
        get() = waitingViewModelLazy

    /**
     * This model is shared with the activity, so roomInfo and giftCount here are the activity's
     * values.
     */
    private val roomViewModelLazy by activityViewModels<LantaRenViewModel>()

    override val isDismissOnTouchOutside: Boolean
        get() = true

    val adapter = ApplyUpMicAdapter()

    override fun initView() {
        // Content root of the hosting activity
        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // Blur the activity content behind the dialog
        binding.blurView.setupBlur(rootView, 20f)

        // If the room info is not loaded or has no roomId, the dialog closes without wiring
        // anything. dismissAllowingStateLoss does not throw if the state has already been saved.
        val roomId = roomViewModelLazy.roomInfo.value?.roomId
        if (roomId == null) {
            dismissAllowingStateLoss()
            return
        }
        // This must be set before loadApplyUpMicList runs below.
        viewModel.roomId = roomId
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        viewModel.waitingCount.observe(this) {
            binding.subtitleText.text = Html.fromHtml(
                String.format(
                    getStringRes(R.string.lantaren_apply_mic_waiting_list),
                    it.toString()
                )
            )
            // The clear control is selected only when the count is above 0. A count of 0 makes its
            // tap do nothing.
            binding.titleText.isSelected = it.toInt() > 0
        }

        viewModel.applyUpMicList.observe(this) {
            // This stops the pull-to-refresh indicator whenever a page arrives.
            binding.refreshLayout.finishRefresh(true)
            // The empty view is installed on the first page only, because later pages find it
            // already set.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(binding.recyclerView, R.layout.lantaren_empty_with_pic)
                adapter.emptyView?.findViewById<View>(R.id.imageview)?.let {
                    if (it is ImageView) {
                        it.setImageResource(R.mipmap.lantaren_apply_mic_list_empty)
                    }
                }
            }
            // A null or empty page, or a hasMore that is not true, both end paging.
            val loadComplete = it?.list.isNullOrEmpty() || it?.hasMore != true
            // With nothing shown yet, the page replaces the data; otherwise it is appended. For
            // example, 20 shown plus a page of 20 gives waitingCount 40.
            if (waitingCount == 0) {
                adapter.setNewData(it?.list)
            } else if (!it?.list.isNullOrEmpty()) {
                adapter.addData(it?.list!!)
            }

            if (loadComplete) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
            waitingCount = adapter.data.size
        }
        viewModel.handledUser.observe(this) {
            // Matching relies on the item's equals. A user not found leaves the list unchanged.
            val index = adapter.data.indexOf(it)
            if (index >= 0) {
                adapter.remove(index)
            }
            waitingCount = adapter.data.size
        }
        viewModel.clearSuccess.observe(this) {
            adapter.setNewData(null)
            waitingCount = adapter.data.size
            // The no-list empty view is used only if no empty view was set earlier.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(binding.recyclerView, R.layout.lantaren_empty_no_list)
            }
        }

        // On first creation waitingCount is 0, so this loads from the start.
        viewModel.loadApplyUpMicList(waitingCount)
        // Separate ApplyUpMicClickListener instances handle refresh, load-more and item-child
        // clicks.
        binding.refreshLayout.setOnRefreshListener(ApplyUpMicClickListener(this))
        adapter.setOnLoadMoreListener(
            ApplyUpMicClickListener(this),
            binding.recyclerView
        )

        binding.titleText.apply {
            ViewClickUtils.setClickListener(this) {
                if (isSelected) {
                    // Clear the waiting list
                    viewModel.clearApplyUpMicList(
                        requireContext() as? RoomStateListener
                    )
                }
            }
        }
        adapter.setOnItemChildClickListener(ApplyUpMicClickListener(this))
    }

    override fun getGravity(): Int =
        Gravity.BOTTOM

    /**
     * This starts at 0 and is then kept equal to adapter.data.size after each list change.
     */
    var waitingCount = 0

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing by any route clears the activity-scoped gift count.
        roomViewModelLazy.giftCount.value = 0
    }
}
