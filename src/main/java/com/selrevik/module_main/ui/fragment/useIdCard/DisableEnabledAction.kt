/*
 * Invoking this action tells the fragment its enabled state is now false.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

class DisableEnabledAction(private val fragment: UseIdCardFragment) : () -> Unit{
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
