/*
 * Marks the list entry whose id matches the selected item as in use ("YES") and every other entry
 * as "NO", then redraws the button bar; the adapter is not notified.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

class MarkWornAction(private val fragment: UserBackpackEntryBannerFragment) :  () -> Unit {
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
    }
}
