/*
 * Given to useItem as the first callback by setBtnState's wear button; it passes false to
 * onEnabledChanged.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 自定义 lambda 类：设置按钮状态（隐藏loading）
 */
internal class SetBtnStateHideLoading(
    private val fragment: UserBackpackAvatarFrameFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
