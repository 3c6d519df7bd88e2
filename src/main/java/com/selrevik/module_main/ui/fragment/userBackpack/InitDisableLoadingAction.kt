/*
 * Callback that calls onEnabledChanged(false), undoing the onEnabledChanged(true) set before
 * useItem.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 结束加载状态
 */
internal class InitDisableLoadingAction(private val fragment: UserBackpackVipFragment) : () -> Unit {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
