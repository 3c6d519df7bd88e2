package com.lantaren.ui.dialog.giftDialog

import androidx.viewpager2.widget.ViewPager2

/** Keeps the gift dialog's tab row on the page its pager shows (a swipe selects the matching tab). */
class GiftPageChangeCallback(private val dialog: LantaRenGiftDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tabs = dialog.binding.tabLayout
        val tab = tabs.getTabAt(position) ?: return
        if (!tab.isSelected) tabs.selectTab(tab)
    }
}
