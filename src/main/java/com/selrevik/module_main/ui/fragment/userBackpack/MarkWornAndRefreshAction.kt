/*
 * Marks the list entry matching the selected item's id as in use ("YES") and all others as "NO",
 * refreshes the button bar, then notifies the adapter so every visible cell redraws.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

class MarkWornAndRefreshAction(private val fragment: UserBackpackEntryBannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.mallList.forEach {
            if (it?.id == fragment.selectedBean?.id) {
                it?.inUse = "YES"
                fragment.selectedBean?.inUse = "YES"
                fragment.setBtnState()
            } else {
                it?.inUse = "NO"
            }
        }
        fragment.adapter.notifyDataSetChanged()
    }
}
