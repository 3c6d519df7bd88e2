package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 用于禁用卸载回调
 */

class DisableWearCallback(private val fragment: UserBackpackHomePageDecorationFragment): () -> Unit{

    override fun invoke() {
        // Clears the enabled flag that reset set before its request.
        fragment.onEnabledChanged(false)
    }
}
