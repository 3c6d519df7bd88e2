/*
 * Runnable that makes the given PkProgressBar draw one frame, whatever the flag value.
 */
package com.lantaren.widgets.pkprogress

class PkProgressTask(val pkProgressBar: PkProgressBar, val flag: Int) : Runnable {
    override fun run() {
        when (flag) {
            0 -> {
                pkProgressBar.drawFrame()
            }
            else -> pkProgressBar.drawFrame()
        }
    }

}
