/*
 * Passes false to the fragment's onEnabledChanged, ending its busy state.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

class ResetLoadingAction(private val fragment: UserBackpackEntryBannerFragment) :  () -> Unit {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
