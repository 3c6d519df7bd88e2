/*
 * Routes whole-row taps, child-view taps and pull-to-refresh on the agency members screen to the
 * activity's adapters, view model and navigation helpers. The listType given at construction picks
 * which adapter's rows are read. For row taps, value 3 selects the admin adapter, while for child
 * taps value 0 does. Every other value reads the member adapter. A refresh reloads the top members
 * for the activity's agency id.
 */
package com.lantaren.ui.activity

import app.model.Master

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.EnterLantaRenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class AgencyMembersClickListener(
    private val activity: AgencyMembersActivity,
    private val listType: Int
) : BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemViewClickListener,
    OnRefreshListener2 {

    override fun onRefresh(p0: RefreshLayout) {
        activity.viewModel.getTopMembersList(activity.agencyId)
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (listType) {
            3 -> {
                // A row leads somewhere only when its inRoomStatus is exactly "YES". Its room id
                // then goes to checkLantaRenState with an empty third argument. A row with a null
                // room id is ignored.
                if ((activity.adminAdapter?.data?.get(i) as Master?)?.inRoomStatus == "YES") {
                    (activity.adminAdapter?.data?.get(i) as Master?)?.roomId?.let { id ->
                        EnterLantaRenUtils.checkLantaRenState(
                            activity.supportFragmentManager,
                            id,
                            ""
                        )
                    }
                }
            }
            else -> {
                // This branch keeps the same "YES" rule but reads rows from the member adapter.
                if ((activity.memberAdapter?.data?.get(i) as Master?)?.inRoomStatus == "YES") {
                    (activity.memberAdapter?.data?.get(i) as Master?)?.roomId?.let { id ->
                        EnterLantaRenUtils.checkLantaRenState(
                            activity.supportFragmentManager,
                            id,
                            ""
                        )
                    }
                }
            }
        }
    }

    override fun onMemberChildClick(i: Int, view: View) {
        when (listType) {
            0 -> {
                when (view.id) {
                    // An avatar tap opens the other-user route and passes userId as a string
                    // extra. A null userId does nothing.
                    R.id.img_voice_room_agency_members_avatar -> {
                        (activity.adminAdapter?.data?.get(i) as Master?)?.userId?.let { userId ->
                            AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId)
                        }
                    }
                    // The popup opens only when the row has a role. It is anchored to the tapped
                    // view, falls back to an empty string for the viewer's own role, and receives
                    // the row index i.
                    R.id.img_voice_room_agency_members_more -> {
                        (activity.adminAdapter?.data?.get(i) as Master?)?.role?.let { role ->
                            activity.loadingDialog2?.showAtAnchor(view, activity.role.orEmpty(), role, AdminListPopupCallback(activity, i))
                        }
                    }
                }
            }
            else -> {
                when (view.id) {
                    R.id.img_voice_room_agency_members_avatar -> {
                        (activity.memberAdapter?.data?.get(i) as Master?)?.userId?.let { userId ->
                            AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", userId)
                        }
                    }
                    // Member rows open the same popup but pass MemberListPopupCallback instead of
                    // the admin callback.
                    R.id.img_voice_room_agency_members_more -> {
                        (activity.memberAdapter?.data?.get(i) as Master?)?.role?.let { role ->
                            activity.loadingDialog2?.showAtAnchor(view, activity.role.orEmpty(), role, MemberListPopupCallback(activity, i))
                        }
                    }
                }
            }
        }
    }
}
