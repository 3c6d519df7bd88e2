/*
 * Settles a pending animation when its wait ends: it reads the fragment's expectedMap and
 * currentMap for the binding, then either reports a timeout through handleAnimTimeout or retries
 * through scheduleAnim; the shared cancelled flag lets whoever holds it stop the run.
 */
package com.lantaren.ui.fragment

import app.lantaren.binding.GiftRepeatViewBinding
import kotlin.jvm.internal.Ref

class AnimTimeoutRunnable(
    val mode: Int,
    val count: Int,
    val item: GiftRepeatViewBinding,
    val fragment: LantaRenAnimFragment,
    val expected: Any?,
    val tag: String,
    val reason: String,
    val source: String,
    val label: String,
    val cancelled: Ref.BooleanRef,
    val usePrepareTimeout: Boolean
) : Runnable {
    override fun run() {
        // only time out while this animation is still pending and has not started
        if (cancelled.element) {
            return
        } else if (fragment.expectedMap[item] !== expected) {
            return
        } else if (fragment.currentMap[item] === expected) {
            return
        } else if (item.videoGiftViewRepeatBg.isActiveShowing()) {
            fragment.handleAnimTimeout(item, expected, "replacement_timeout")
            return
        } else if (usePrepareTimeout) {
            fragment.scheduleAnim(item, expected, "prepare_timeout", mode, tag, reason, source, label, count)
            return
        } else {
            fragment.handleAnimTimeout(item, expected, "prepare_timeout")
            return
        }
    }
}
