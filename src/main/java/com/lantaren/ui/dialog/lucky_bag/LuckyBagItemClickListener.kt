/*
 * Turns a tap on a lucky-bag list row into a state check for that bag's transaction id, with the
 * result going to a callback bound to the list dialog.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantaren.utils.CheckoutLuckBagUtils

class LuckyBagItemClickListener(private val fragment: LuckyBagListDialogFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = fragment.adapter.data[position]
        // Rows with a null bean or txId are ignored.
        val txId = bean?.txId ?: return
        val fm = fragment.parentFragmentManager
        CheckoutLuckBagUtils.checkoutLuckBagState(
            fm, txId, LuckyBagCheckoutCallback(fragment)
        )
    }
}
