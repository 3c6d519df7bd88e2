/*
 * Maps a tapped popup item id to a confirmation dialog for the adminAdapter row at position. The
 * administrator item opens it as "OPERATE" and the move-out item as "REMOVE". Any other id, null
 * included, does nothing. The Master is read from adminAdapter when the item is tapped.
 */
package com.lantaren.ui.activity

import app.model.Master
import com.emicaluclator.loancalculations.R

internal class AdminListPopupCallback(
    private val activity: AgencyMembersActivity,
    private val position: Int
) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        when (id) {
            R.id.tv_voice_room_agency_members_pop_operate_administrator -> {
                AgencyMembersActivity.showOperateDialog(
                    position,
                    activity.adminAdapter?.data?.get(position) as Master?,
                    activity,
                    "OPERATE"
                )
            }

            R.id.tv_voice_room_agency_members_pop_move_out -> {
                AgencyMembersActivity.showOperateDialog(position, activity.adminAdapter?.data?.get(position) as Master?, activity, "REMOVE")
            }
        }
    }
}
