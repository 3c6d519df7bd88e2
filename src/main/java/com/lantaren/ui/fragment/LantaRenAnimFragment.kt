package com.lantaren.ui.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.lantaren.binding.GiftAnimBinding
import app.lantaren.binding.GiftRepeatViewBinding
import kotlin.jvm.internal.Ref

/**
 * The room's gift animation layer: the combo-hit view, the gold balance view and the background
 * clips of the repeat banners. Each clip a banner is asked to play gets a fresh token; the maps
 * below hold tokens, so a late task can tell by identity whether its clip is still the one wanted.
 */
class LantaRenAnimFragment : Fragment() {

    /** A pending entry bound to the clip token [anim] of banner [key]. */
    class AnimEntry(val key: GiftRepeatViewBinding, val anim: Any)

    /** Set by the host once the layer's views exist. */
    lateinit var binding: GiftAnimBinding

    /** The token of the clip each banner plays or prepares now. */
    val activeAnims = HashMap<GiftRepeatViewBinding, Any>()

    /** The retry to run for a banner whose clip fails to start. */
    val queuedAnims = HashMap<GiftRepeatViewBinding, Runnable>()

    /** How many times each banner's current clip was retried. */
    val animRetries = HashMap<GiftRepeatViewBinding, Int>()

    val animEntries = ArrayList<AnimEntry>()

    /** Banners whose decoration is kept inside their padding. */
    val offsetMap = HashMap<GiftRepeatViewBinding, Float>()

    /** The token each banner waits to see start. */
    val expectedMap = HashMap<GiftRepeatViewBinding, Any?>()

    /** The token whose clip has drawn its first frame. */
    val currentMap = HashMap<GiftRepeatViewBinding, Any?>()

    private val handler = Handler(Looper.getMainLooper())

    /** Set when the view goes away, so pending timeouts do nothing. */
    private val cancelled = Ref.BooleanRef()

    fun startEnterAnim() {
        val root = binding.rootLayout
        root.animate().cancel()
        root.alpha = 0f
        root.visibility = View.VISIBLE
        root.animate().alpha(1f).setDuration(ANIM_DURATION).start()
    }

    fun startExitAnim() {
        val root = binding.rootLayout
        root.animate().cancel()
        root.animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction { root.visibility = View.GONE }.start()
    }

    /**
     * Plays the clip ([mp4Url], else [svgaUrl]) behind [key] under a new token. With [replace] the
     * clip on screen is dropped first. The clip must show its first frame before the timeout, or
     * handleAnimTimeout runs.
     */
    fun restartAnim(
        key: GiftRepeatViewBinding,
        type: Int,
        replace: Boolean,
        tag: String,
        mp4Url: String,
        svgaUrl: String,
        label: String,
        retryCount: Int
    ) {
        val token = Any()
        val resourceView = key.videoGiftViewRepeatBg
        if (replace) {
            resourceView.clearAll()
        }
        activeAnims[key] = token
        expectedMap[key] = token
        animRetries[key] = retryCount
        queuedAnims[key] = AnimRetryTask(this, key, token, type, tag, mp4Url, svgaUrl, label, retryCount)
        resourceView.setOnVideoRenderListener { _, _ ->
            if (expectedMap[key] === token) currentMap[key] = token
        }
        resourceView.playMp4OrSvga(mp4Url, svgaUrl)
        handler.postDelayed(
            AnimTimeoutRunnable(type, retryCount, key, this, token, tag, mp4Url, svgaUrl, label, cancelled, true),
            PREPARE_TIMEOUT
        )
    }

    /** Gives the clip of [item] one more timeout period; after it, the timeout is final. */
    fun scheduleAnim(
        item: GiftRepeatViewBinding,
        expected: Any?,
        reason: String,
        mode: Int,
        tag: String,
        mp4Url: String,
        svgaUrl: String,
        label: String,
        count: Int
    ) {
        handler.postDelayed(
            AnimTimeoutRunnable(mode, count, item, this, expected, tag, mp4Url, svgaUrl, label, cancelled, false),
            PREPARE_TIMEOUT
        )
    }

    /** The clip of [item] did not start in time: retry it while retries are left, else drop it. */
    fun handleAnimTimeout(item: GiftRepeatViewBinding, expected: Any?, reason: String) {
        if (activeAnims[item] !== expected) return
        val retry = queuedAnims[item]
        if (retry != null && (animRetries[item] ?: 0) < MAX_RETRIES) {
            handler.post(retry)
            return
        }
        activeAnims.remove(item)
        queuedAnims.remove(item)
        animRetries.remove(item)
        expectedMap.remove(item)
        currentMap.remove(item)
        animEntries.removeAll { it.key === item }
        item.videoGiftViewRepeatBg.clearAll()
    }

    override fun onDestroyView() {
        cancelled.element = true
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        const val ANIM_DURATION = 300L
        const val PREPARE_TIMEOUT = 3000L
        const val MAX_RETRIES = 2
    }
}
