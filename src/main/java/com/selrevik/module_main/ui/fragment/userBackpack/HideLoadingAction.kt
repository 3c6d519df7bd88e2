/*
 * Passes false to the fragment's onEnabledChanged, ending its busy state.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

class HideLoadingAction(private val fragment: UserBackpackEntryBannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
