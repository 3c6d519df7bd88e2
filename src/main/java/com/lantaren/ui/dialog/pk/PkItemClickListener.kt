/*
 * Handles item taps for two PK dialogs, chosen by kind. In the result dialog, a tap opens a
 * contributor's profile page. In the start dialog, the tapped duration becomes the only selected
 * one.
 */
package com.lantaren.ui.dialog.pk

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvvm.AppRouter
import com.net.retrofit.bean.DevoteRank

/**
 * kind 0 requires a LantaRenPKResultDialog and any other kind a LantaRenPkStartDialog, otherwise
 * the cast throws ClassCastException.
 */
class PkItemClickListener(private val dialog: BaseDialogFragment<*>, private val kind: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Result dialog: open the contributor's profile unless it is hidden
            0 -> {
                (dialog as LantaRenPKResultDialog).apply {
                    // A null entry, or any mysticState other than exactly "NO", skips navigation;
                    // a null userId also skips it.
                    val userData = this.adapter.data[position] as DevoteRank?
                    if (userData?.mysticState == "NO") {
                        (this.adapter.data[position] as DevoteRank?)?.userId?.let {
                            AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", it)
                        }
                    }
                }
            }
            // Start dialog: single choice of the PK duration
            else -> {
                (dialog as LantaRenPkStartDialog).apply {
                    val tmpData = this.timeAdapter.data[position]
                    // Runs when isChoose is false or null, so tapping the item that is already
                    // chosen cannot clear the choice.
                    if (tmpData?.isChoose != true) {
                        // Clears every flag first: picking position 2 after 0 leaves only 2
                        // marked.
                        this.timeAdapter.data.forEach { it.isChoose = false }
                        this.timeAdapter.data[position]?.isChoose = true
                        // The start button later passes selectedItem's value to startRoomPK.
                        selectedItem = this.timeAdapter.data[position]
                        // A full refresh also redraws the previously chosen row, wherever it is.
                        this.timeAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
