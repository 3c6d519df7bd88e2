/*
 * Reacts to a dialog's dismissal by casting the stored host to the class that type names, then
 * either clearing a reference on it or tearing it down. Types 2 to 6 call abzjqhgw on the host's
 * agentWeb, when present, before dismissing the host. Each caller must pair a type with the
 * matching host class, because the cast throws on a null host or any other class.
 */
package app.permission.ui

import android.content.DialogInterface

import com.lantaren.ui.dialog.RecommendCountryPickerBottomSheet
import com.lantaren.ui.dialog.game.LantaRenDopaGamingGameDialog
import com.lantaren.ui.dialog.game.LantaRenGameDialog
import com.lantaren.ui.dialog.game.LantaRenHotGameDialog
import com.lantaren.ui.dialog.game.LantaRenJoyGameDialog
import com.lantaren.ui.dialog.game.LantaRenMlgGameDialog
import com.lantaren.ui.dialog.game.LantaRenSudGameDialog

/**
 * Shared dismiss listener; [type] selects how [host] reacts to the dismissal.
 */
class DialogDismissListener(val host: Any?, val type: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            // Nulls the builder's currentDialog so it no longer holds the dismissed dialog.
            0 -> (host as PermissionBuilder).currentDialog = null
            1 -> (host as RecommendCountryPickerBottomSheet).onCountrySelected = null

            // The cast used as a statement smart-casts host for the next two lines, and the safe
            // call skips abzjqhgw when agentWeb is null.
            3 -> {
                host as LantaRenGameDialog
                host.agentWeb?.abzjqhgw()
                host.dismissAllowingStateLoss()
            }

            4 -> {
                host as LantaRenHotGameDialog
                host.agentWeb?.abzjqhgw()
                host.dismissAllowingStateLoss()
            }

            5 -> {
                host as LantaRenJoyGameDialog
                host.agentWeb?.abzjqhgw()
                host.dismiss()
            }

            6 -> {
                host as LantaRenMlgGameDialog
                host.agentWeb?.abzjqhgw()
                host.dismissAllowingStateLoss()
            }

            2 -> {
                host as LantaRenDopaGamingGameDialog
                host.agentWeb?.abzjqhgw()
                host.dismissAllowingStateLoss()
            }

            else -> {
                // Every unlisted type, including 7 or negative values, lands here and needs a
                // LantaRenSudGameDialog host.
                host as LantaRenSudGameDialog
                host.dismissAllowingStateLoss()
            }
        }
    }
}
