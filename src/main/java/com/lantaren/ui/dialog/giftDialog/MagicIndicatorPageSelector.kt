/*
 * On any click, moves the dialog's ViewPager to the last index of pageList, so 3 pages select item
 * 2. A locked page or an empty list leaves it unchanged.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding
import kotlin.jvm.functions.Function1

/**
 * 滚动到最后一页
 */
internal class MagicIndicatorPageSelector(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (!dialog.isPageLocked) {
            val pageList = dialog.pageList
            if (pageList.isNotEmpty()) {
                (dialog.binding as LantaRenMainBinding).viewPager.currentItem = pageList.size - 1
            }
        }
    }
}
