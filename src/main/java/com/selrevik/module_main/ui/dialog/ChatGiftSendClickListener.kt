/*
 * Handles the gift dialog's buttons. Mode 0 sends the gift chosen in the dialog's adapter to the
 * chat user through the view model, and any other mode closes the dialog.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import kotlin.reflect.AppHelpers

public class ChatGiftSendClickListener(
    val dialog: ChatGiftUnlockDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialog = dialog
        when (mode) {
            0 -> {
                val selectedPrice = dialog.adapter.selectedGift
                // If no gift has been picked yet, a toast is shown and the dialog stays open.
                if (selectedPrice == null) {
                    AppHelpers.showToast(getStringRes(R.string.chat_send_gift_null_tips))
                } else {
                    // Nothing is sent when chatUserId is null, and a gift with a null id is sent
                    // as an empty string. The dialog does not close after sending.
                    dialog.chatUserId?.let { userId ->
                        val viewModel = dialog.viewModel
                        viewModel.sendGift(userId, selectedPrice.id ?: "")
                    }
                }
            }
            else -> dialog.dismiss()
        }
    }
}
