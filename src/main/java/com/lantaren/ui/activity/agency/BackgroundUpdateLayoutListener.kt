/*
 * A layout change listener that calls the given background update on every layout change of the
 * view it watches.
 */
package com.lantaren.ui.activity.agency

import android.view.View

class BackgroundUpdateLayoutListener(
    private val type: Int,
    private val updateBackground: () -> Unit
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // All three branches make the same call, so type has no effect on the result.
        when (type) {
            0 -> {
                updateBackground()
            }
            1 -> {
                updateBackground()
            }
            else -> {
                updateBackground()
            }
        }
    }
}
