/*
 * Shows a pageable list of room members and keeps each row's manager flag in step with a shared
 * view model. loadData asks the view model for members starting at itemCount. The memberList
 * observer replaces the adapter's rows when itemCount is 0 and appends them otherwise, then sets
 * itemCount to the adapter's row count so the next request continues after the last row. Two more
 * observers flip the manager flag on one row when an admin is set or removed.
 */
package com.lantaren.ui.fragment

import android.graphics.Color
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.decoration.RoundedDividerItemDecoration
import databinding.VoiceRoomAdminSetByMemberBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenAdminSetByMemberAdapter
import com.lantaren.ui.viewmodel.LantaRenAdminSetViewModel

/**
 * 成员管理
 */
class LantaRenAdminSetByMemberFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    val viewModel by activityViewModels<LantaRenAdminSetViewModel>()

    /**
     * Offset of the next page request and marker of the first page: 0 means the next result
     * replaces the list. Example: a first page of 20 rows sets it to 20, so loadData then requests
     * from 20 and that result is appended.
     */
    var itemCount = 0

    val memberAdapter = LantaRenAdminSetByMemberAdapter()

    override fun loadData() {
        viewModel.requestMemberList(itemCount)
    }

    override fun initViews() {
        binding<VoiceRoomAdminSetByMemberBinding> {
            recyclerList.layoutManager = LinearLayoutManager(requireContext())
            // The named arguments go through the private wrapper at the end of this file, which
            // passes them on under the decoration's own parameter names.
            recyclerList.addItemDecoration(
                RoundedDividerItemDecoration(
                    borderColor = Color.parseColor("#0DFFFFFF"),
                    borderWidthPx = DisplayUtils.dpToPx(requireContext(), 8f),
                    spacingPx = DisplayUtils.dpToPx(requireContext(), 1f),
                    dividerColor = Color.parseColor("#1AFFFFFF"),
                    cornerRadiusPx = DisplayUtils.dpToPx(requireContext(), 16f)
                )
            )

            recyclerList.adapter = memberAdapter
        }

        viewModel.memberList.observe(this) { newData ->
            if (newData.isNullOrEmpty()) {
                // The empty view is installed once, only while no rows have been loaded; an empty
                // page after earlier rows leaves the list as it is.
                if (itemCount == 0 && memberAdapter.emptyView == null) {
                    memberAdapter.setEmptyView(
                        binding<VoiceRoomAdminSetByMemberBinding>().recyclerList,
                        R.layout.lantaren_empty_no_list
                    )
                }
                if (itemCount == 0) {
                    memberAdapter.setNewData(newData)
                }
            } else {
                if (itemCount == 0) {
                    memberAdapter.setNewData(newData)
                } else {
                    memberAdapter.addData(newData)
                }
            }
            itemCount = memberAdapter.data.size

            // Both indicators are closed on every emission, empty or not, since the observer
            // cannot tell whether a refresh or a load-more produced it.
            binding<VoiceRoomAdminSetByMemberBinding>().refreshLayout.finishRefresh(true)
            binding<VoiceRoomAdminSetByMemberBinding>().refreshLayout.finishLoadMore(true)
        }

        viewModel.setAdminResult.observe(this) {
            if (it != null) {
                // Matches by the item type's equality, unlike the removal observer below, which
                // matches by userId.
                val index = memberAdapter.data.indexOf(it)
                if (index != -1) {
                    memberAdapter.data[index].setManager(true)
                    memberAdapter.notifyItemChanged(index)
                }
            }
        }

        viewModel.removedAdmin.observe(this) {
            if (it != null) {
                val index = memberAdapter.data.indexOfFirst { item -> item.userId == it.userId }
                if (index != -1) {
                    memberAdapter.data[index].setManager(false)
                    memberAdapter.notifyItemChanged(index)
                }
            }
        }

        // Separate AdminMemberListener instances are registered for refresh, load-more and child
        // clicks, each given this fragment.
        binding<VoiceRoomAdminSetByMemberBinding>().refreshLayout.setOnRefreshListener(
            AdminMemberListener(
                this
            )
        )
        binding<VoiceRoomAdminSetByMemberBinding>().refreshLayout.setOnLoadMoreListener(
            AdminMemberListener(
                this
            )
        )
    }

    override fun initListeners() {
        memberAdapter.setOnItemChildClickListener(AdminMemberListener(this))
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return VoiceRoomAdminSetByMemberBinding.inflate(inflater)
    }
}

/** The member list's divider, as this screen names its arguments. */
private fun RoundedDividerItemDecoration(borderColor: Int, borderWidthPx: Int, spacingPx: Int, dividerColor: Int, cornerRadiusPx: Int) =
    RoundedDividerItemDecoration(backgroundColor = borderColor, radius = borderWidthPx, dividerHeight = spacingPx, dividerColor = dividerColor, dividerInset = cornerRadiusPx)
