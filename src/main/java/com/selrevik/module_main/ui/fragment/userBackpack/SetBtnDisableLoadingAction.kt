/*
 * Same body as InitDisableLoadingAction; reset and the wear button in setBtnState pass it to
 * useItem.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 设置按钮禁用加载状态
 */
internal class SetBtnDisableLoadingAction(private val fragment: UserBackpackVipFragment) : () -> Unit {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
