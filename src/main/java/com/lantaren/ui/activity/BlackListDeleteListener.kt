package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.viewmodel.LantaRenBlackListViewModel

/**
 * The deleted user is read from adapter.data at the clicked position. That id is sent as a string.
 */
class BlackListDeleteListener(val activity: LantaRenBlackListActivity, val roomId: String) : BaseQuickAdapter.abvzhyku_2 {

    /**
     * Only the delete button reacts. The position is also given to deleteCallback.
     */
    override fun abzjqhgw(position: Int, view: View) {
        when (view.id) {
            // The cast assumes viewModel.value holds a LantaRenBlackListViewModel.
            R.id.btn_voice_black_list_item_delete -> {
                (activity.viewModel.value as LantaRenBlackListViewModel).deleteBlackUser(
                    roomId, activity.adapter.data[position].userId.toString(), deleteCallback(activity, position)
                )
            }
        }
    }
}
