/*
 * Clears the selected state of the gift fragment's textView1 when a popup it listens to is
 * dismissed.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.widget.PopupWindow
import app.lantaren.binding.RadioRecyclerBinding

class GiftFragmentDismissListener(private val fragment: SendLuckyBagGiftFragment) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        (fragment.binding as RadioRecyclerBinding).textView1.isSelected = false
    }
}
