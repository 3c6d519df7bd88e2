/*
 * Takes no arguments and reports an enabled state of false to the fragment through
 * onEnabledChanged.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 用于取消卸载回调
 */
class CancelWearCallback(private val fragment: UserBackpackHomePageDecorationFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
