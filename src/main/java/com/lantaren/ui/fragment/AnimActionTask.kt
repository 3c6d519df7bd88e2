/*
 * Runs one animation step on LantaRenAnimFragment, chosen by kind: 0 moves the y coordinate of the
 * shared TrajectoryLayout start point below the combo hit view, 1 and 2 start the enter and exit
 * animations, 4 stops the gold balance view, and 3 or any other value starts it.
 */
package com.lantaren.ui.fragment

import com.example.common.basemvp.base.BaseApplication
import app.trajectory.TrajectoryLayout

class AnimActionTask(
    val fragment: LantaRenAnimFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val location = IntArray(2)
                fragment.binding.comboHitView.getLocationOnScreen(location)
                val comboY = location[1]
                val defaultPoint = TrajectoryLayout.startPoint
                // This converts 309.5dp to pixels with rounding and adds the combo view's
                // on-screen y. For example, at density 2.0 the offset is (619 + 0.5).toInt() =
                // 619.
                val dpOffset = comboY + (309.5f * BaseApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()
                defaultPoint[1] = dpOffset
            }
            1 -> {
                fragment.startEnterAnim()
            }
            2 -> {
                fragment.startExitAnim()
            }
            3 -> {
                fragment.binding.goldBalanceView.start()
            }
            4 -> {
                fragment.binding.goldBalanceView.stop()
            }
            else -> {
                fragment.binding.goldBalanceView.start()
            }
        }
    }
}
