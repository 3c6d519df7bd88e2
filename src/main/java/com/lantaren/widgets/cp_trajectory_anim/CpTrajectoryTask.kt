/*
 * Runs one step of a CpTrajectoryTextureView's animation on whatever thread executes it: the CLEAR
 * type empties the view's entries, and every other type, including unknown ones, draws one frame.
 */
package com.lantaren.widgets.cp_trajectory_anim

const val TASK_TYPE_DRAW = 3
const val TASK_TYPE_DRAW_DELAY = 4
const val TASK_TYPE_CLEAR = 1
const val TASK_TYPE_RUN = 2

class CpTrajectoryTask(private val view: CpTrajectoryTextureView, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            TASK_TYPE_RUN -> view.drawFrame()
            TASK_TYPE_DRAW -> view.drawFrame()
            TASK_TYPE_DRAW_DELAY -> view.drawFrame()
            TASK_TYPE_CLEAR -> {
                // Locks on the same map that drawFrame and setCpLocation synchronize on, so
                // clearing never interleaves with a draw pass.
                synchronized(view.entries) { view.entries.clear() }
            }
            else -> {
                view.drawFrame()
            }
        }
    }
}
