/*
 * Click handler that creates a fresh LantaRenGiftDialog flagged with open_lucky_pool and passes it
 * to showIfNotShown with the fragment's parent FragmentManager.
 */
package com.lantaren.ui.fragment.chat

import android.os.Bundle
import android.view.View
import com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog

internal class LuckyMaxGiftBannerOpenPool(
    private val fragment: LantaRenChatFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Open the gift dialog on the lucky pool.
        val dialog = LantaRenGiftDialog()
        // The arguments are attached before the dialog is shown, so they are present when the
        // dialog is created.
        dialog.arguments = Bundle().apply {
            putBoolean("open_lucky_pool", true)
        }
        dialog.showIfNotShown(fragment.parentFragmentManager)
    }
}
