/*
 * Adapts a Kotlin lambda to Runnable; run calls the block exactly once, and every mode value takes
 * that same path.
 */
package com.example.common.utils

class BlockRunnable(val mode : Int, val block: () -> Unit) :
    Runnable {
    override fun run() {
        when(mode) {
            0 -> block()
            1 -> block()
            2 -> block()
            3 -> block()
            4 -> block()
            5 -> block()
            6 -> block()
            7 -> block()
            8 -> block()
            else -> block()
        }
    }
}
