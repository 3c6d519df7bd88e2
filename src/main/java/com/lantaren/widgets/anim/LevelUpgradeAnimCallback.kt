/*
 * A no-argument function object whose invoke does nothing when called.
 */
package com.lantaren.widgets.anim

internal class LevelUpgradeAnimCallback : () -> Unit {

    override fun invoke() {
    }

}
