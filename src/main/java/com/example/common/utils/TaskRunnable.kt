/*
 * Defers one of three UI actions as a Runnable, chosen by type, with both parameters cast to what
 * that branch expects. ActivityTouchListener posts type 2, which reaches the keyboard branch.
 */
package com.example.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

// type 0 plays a pending sound source, 1 applies a touch listener, anything else hides the soft keyboard
class TaskRunnable(
    val type: Int,
    val prams1: Any?,
    val prams2: Any?
) : Runnable {
    override fun run() {
        when (type ){
            0 -> {
                (prams1 as SoundPlayer).apply {
                    // The pending action runs only if the player was not released between posting
                    // and running.
                    if (!released) {
                        (prams2 as () -> Unit).invoke()
                    }
                }
            }
            1 -> {
                // Parameters must be a View and a GiftReceiver, or the casts throw
                // ClassCastException.
                com.example.common.utils.TouchListenerUtils.applyTouchListener(prams1 as View, prams2 as GiftReceiver)
            }
            else -> {
                val context = prams1 as Context
                val view = prams2 as View
                try {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flag 0 requests no special hide behaviour; any failure is printed and
                    // otherwise ignored.
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
