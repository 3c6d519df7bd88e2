package com.selrevik.module_main.ui.fragment.homeGame

/**
 * Ends the pull-to-refresh of a GameListTopFragment once the hot games have been fetched; does
 * nothing when the fragment no longer has a view.
 */
class GameListTopCallback(private val fragment: GameListTopFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view != null) {
            fragment.binding.loadMoreLayout.finishRefresh(true)
        }
    }
}
