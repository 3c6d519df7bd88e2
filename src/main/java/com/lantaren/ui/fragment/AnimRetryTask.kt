/*
 * Restarts a gift animation for one binding when run, as long as activeAnims still holds the exact
 * instance it was created for. It clears the binding from the active, queued and retry maps and
 * calls restartAnim with retryCount + 1. It then adds one entry to animEntries that points at the
 * new animation for each entry that referenced the old one.
 */
package com.lantaren.ui.fragment

import app.lantaren.binding.GiftRepeatViewBinding

class AnimRetryTask(
    val fragment: LantaRenAnimFragment,
    val key: GiftRepeatViewBinding,
    val expected: Any,
    val type: Int,
    val tag: String,
    val title: String,
    val subtitle: String,
    val extra: String,
    val retryCount: Int
) : Runnable {
    override fun run() {
        if (fragment.activeAnims[key] !== expected) {
            return
        }
        val activeMap = fragment.activeAnims
        val queuedMap = fragment.queuedAnims
        val retryMap = fragment.animRetries
        val entries = fragment.animEntries
        // Count the pending entries still bound to the stale animation so they can be re-queued
        var staleHits = 0
        entries.forEach { entry ->
            if (entry.key === key && entry.anim === expected) staleHits++
        }
        activeMap.remove(key)
        queuedMap.remove(key)
        retryMap.remove(key)
        fragment.restartAnim(key, type, true, tag, title, subtitle, extra, retryCount + 1)
        // If restartAnim put nothing in activeMap for this key, the counted entries are not added
        // back.
        val restartView = activeMap[key] ?: return
        repeat(staleHits) {
            entries.add(LantaRenAnimFragment.AnimEntry(key, restartView))
        }
    }
}
