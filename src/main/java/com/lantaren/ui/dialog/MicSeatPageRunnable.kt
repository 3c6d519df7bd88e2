/*
 * Runnable that requests a new layout pass for the RecyclerView held in the countdown binding's
 * timeCountView; both type branches do the same thing.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.CountdownBinding
import androidx.recyclerview.widget.RecyclerView

internal class MicSeatPageRunnable(val binding: CountdownBinding, val type: Int) : Runnable {
    override fun run() =
        when (type) {
            1 -> (binding.timeCountView as RecyclerView).requestLayout()
            else -> (binding.timeCountView as RecyclerView).requestLayout()
        }
}
