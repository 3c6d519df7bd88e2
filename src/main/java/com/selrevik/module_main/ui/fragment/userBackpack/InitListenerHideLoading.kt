/*
 * Given to useItem as its first callback; it passes false to the fragment's onEnabledChanged.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 自定义 lambda 类：隐藏加载状态
 */
internal class InitListenerHideLoading(
    private val fragment: UserBackpackAvatarFrameFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
