package com.selrevik.module_main.ui.fragment.edUserInfo

/**
 * Hides the loading dialog wherever a () -> Unit is expected.
 */
class DisableLoadingAction(private val fragment: EdUserInfoAlbumFragment) : () -> Unit {
    override fun invoke() {
        fragment.onEnabledChanged(false)
    }
}
