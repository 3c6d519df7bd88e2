/*
 * A no-argument function object whose invoke does nothing when called.
 */
package com.example.common.widget.anim

internal class GiftLevelTransitionAnimManagerPlayLevelUpgradeAnimation1 : () -> Unit {
    override fun invoke() {
    }

}
