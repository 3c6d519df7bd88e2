/*
 * Shows a dimmed dialog listing the reward entries for the room whose id arrives in the "roomId"
 * argument. createBinding inflates the layout and checks its required views. initView then
 * attaches a RewardDetailAdapter to the RecyclerView, asks the view model for that room's rewards
 * and observes rewardList. Each emitted list either installs an empty view or replaces the adapter
 * data, and convert fills each row with a name and a two-line date and time. A missing roomId
 * closes the dialog before any request is made.
 */
package com.lantaren.ui.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.DateFormatter
import com.example.common.utils.DisplayUtils
import com.example.common.view.videoPhotoView.setClick
import com.lantaren.ui.viewmodel.RewardDetailListViewModel
import app.binding.EmptyViewBinding
import app.lantaren.binding.ActRewardDetailItemBinding
import app.lantaren.binding.ImageRecyclerBinding
import app.decoration.RoundedDividerItemDecoration
import androidx.viewbinding.ViewBindings
import app.model.RewardDetailResponse
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Registered under this path so the dialog can be opened through ARouter by path string.
 */
@Route(path = "/module_lantaren/dialog/reward_details")
class LantaRenRewardDetailListDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment and keeps
     * it across configuration changes.
     */
    val viewModel: RewardDetailListViewModel by viewModels()
    val adapter = RewardDetailAdapter()
    /**
     * Assigned in initView only after the argument passes the non-empty check; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var roomId: String

    override fun getDimAmount() = 0.5f

    override fun initView() {
        // The cast holds because createBinding below either returns an ImageRecyclerBinding or
        // throws.
        val list = (binding as ImageRecyclerBinding).list
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        // Add RoundedDividerItemDecoration for reward detail list
        list.addItemDecoration(
            RoundedDividerItemDecoration(
                backgroundColor = Color.parseColor("#00000000"),
                dividerInset = DisplayUtils.dpToPx(requireContext(), 8f),
                dividerHeight = DisplayUtils.dpToPx(requireContext(), 1f),
                dividerColor = Color.parseColor("#EDC276"),
                radius = DisplayUtils.dpToPx(requireContext(), 0f)
            )
        )
        (binding as ImageRecyclerBinding).imageView.setClick {
            // Uses the state-loss variant, so the close tap works even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        // get roomId
        val roomId = arguments?.getString("roomId")
        // Both null and "" end here, so requestRewardList is never called with an empty id.
        if (roomId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        this.roomId = roomId
        // request data
        viewModel.requestRewardList(this.roomId)

        // Observing with the fragment as owner delivers values only while it is started. An empty
        // list adds the empty view once, guarded by the emptyView null check; a null or non-empty
        // list goes to setNewData.
        viewModel.rewardList.observe(this) {
            if (it != null && it.isEmpty()) {
                if (adapter.emptyView == null) {
                    adapter.setEmptyView(
                        EmptyViewBinding.inflate(
                            layoutInflater,
                            (binding as ImageRecyclerBinding).list
                        ).rootView
                    )
                }
            } else {
                adapter.setNewData(it)
            }
        }

    }

    // Binds the views of the layout and fails on the first missing one
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_reward_detail_list, null, false)
        // id is moved forward before each lookup so the exception names the first view not found;
        // for example, if bg and close exist but rv_reward_detail does not, the message names
        // rv_reward_detail.
        var id = R.id.bg
        val bg = ViewBindings.findChildViewById<View>(view, R.id.bg)
        if (bg != null) {
            id = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                id = R.id.rv_reward_detail
                val rewardList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_reward_detail)
                if (rewardList != null) {
                    id = R.id.titleDashLine
                    val titleDashLine = ViewBindings.findChildViewById<View>(view, R.id.titleDashLine)
                    if (titleDashLine != null) {
                        id = R.id.titleLin
                        // titleLin is only checked for presence and is not passed to the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.titleLin) != null) {
                            return ImageRecyclerBinding(view as ConstraintLayout, bg, close, rewardList, titleDashLine)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Inflates one ActRewardDetailItemBinding per row and fills it in convert; the row type does
     * not vary with viewType.
     */
    class RewardDetailAdapter : BaseBindingAdapter<RewardDetailResponse, ViewBinding>() {
        override fun inflateBinding(group: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
            return ActRewardDetailItemBinding.inflate(layoutInflater, group)
        }

        override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: RewardDetailResponse?) {
            val detailItem = item as RewardDetailResponse?
            val binding = (helper as ViewBindingHolder<*>).binding as ActRewardDetailItemBinding
            binding.rewardNameText.text = detailItem?.name
            // When rewardTime is null, dateText is not written for this row.
            detailItem?.rewardTime?.let { timestamp ->
                val time = timestamp.toLong()
                // The same long value feeds both formatters, giving the date on the first line and
                // the time on the second.
                binding.dateText.text = "${DateFormatter.getInstance().formatDate(time)}\n${DateFormatter.getInstance().formatTime(time)}"
            }
        }
    }
}
