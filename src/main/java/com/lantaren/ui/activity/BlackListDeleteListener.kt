/*
 * Turns a tap on a black-list row's delete button into a
 * LantaRenBlackListViewModel.deleteBlackUser call for this listener's room.
 */
package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.viewmodel.LantaRenBlackListViewModel

class BlackListDeleteListener(val activity: LantaRenBlackListActivity, val roomId: String) : BaseQuickAdapter.OnItemViewClickListener {

    /**
     * Only the delete button reacts. The position is also given to BlackListItemRemovedAction.
     */
    override fun onMemberChildClick(position: Int, view: View) {
        // Taps on any other child view fall through with no effect.
        when (view.id) {
            R.id.btn_voice_black_list_item_delete -> {
                LantaRenBlackListViewModel.deleteBlackUser(
                    roomId, activity.adapter.data[position].userId.toString(), BlackListItemRemovedAction(activity, position)
                )
            }
        }
    }
}
