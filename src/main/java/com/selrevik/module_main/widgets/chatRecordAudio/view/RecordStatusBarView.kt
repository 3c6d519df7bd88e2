/*
 * Shows a recording-status overlay while an audio recording is running, driven by record
 * callbacks. Starting a recording makes it visible, starts a frame animation and vibrates. Cancel,
 * failure and success hide it and stop the animation, and failure also shows a short-recording
 * toast. On each show, after layout, the swipe hint's bounds are passed to the listener set
 * through setOnCancelView. Each constructor looks up the system vibrator, which may be null.
 */
package com.selrevik.module_main.widgets.chatRecordAudio.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.m.Api26Helpers
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import talnebex.RecordStatusBinding
import java.io.File
import kotlin.reflect.AppHelpers

class RecordStatusBarView : FrameLayout, IAudioRecordCallback {
    val binding = RecordStatusBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * The animation is cached so the background resource is set and read only once.
     */
    private var cachedFrameAnimation: AnimationDrawable? = null

    private var cancelView: RecordViewListener? = null

    var maxDuration = 60

    private var vibrator: Vibrator? = null

    var visibilityFlag: Boolean? = null

    constructor(context: Context) : super(context) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * The first access sets the animation background on the image view and casts it; later
     * accesses return the cached drawable.
     */
    private val frameAnimation: AnimationDrawable?
        get() {
            var drawable = cachedFrameAnimation
            if (drawable != null) {
                return drawable
            }
            binding.audioAnimation.also { iv ->
                iv.setBackgroundResource(R.drawable.bg_chat_frame_audio_animation)
                drawable = iv.background as AnimationDrawable
                cachedFrameAnimation = drawable
            }
            return drawable
        }

    /**
     * vibrate compares against sequencePattern by reference on pre-O devices. This exact array
     * gets a 300 ms buzz, while startPattern, or even an equal copy of sequencePattern, gets 100
     * ms.
     */
    val sequencePattern = longArrayOf(0, 10, 20, 30, 40, 50, 40, 30, 20, 10)
    private val startPattern = longArrayOf(20, 20, 20, 20, 20)
    private fun setRecordStatusViewVisit(visibility: Boolean) {
        setVisibility(if (visibility) View.VISIBLE else View.GONE)
        if (visibility) {
            // Posted so the hint's position and size are read after the now-visible view has been
            // laid out.
            post {
                notifyCancelViewBounds(this@RecordStatusBarView)
            }
            // The animation starts only if it is not already running, so repeated shows do not
            // restart it.
            frameAnimation?.apply {
                if (!isRunning) {
                    start()
                }
            }
        } else {
            frameAnimation?.apply {
                if (isRunning) {
                    stop()
                }
            }
        }
    }

    fun vibrate(pattern: LongArray) {
        vibrator?.run {
            // On API 26 and above, the array is played as a one-shot waveform; older versions fall
            // back to a single fixed duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrate(Api26Helpers.oneShotWaveform(pattern))
            } else {
                if (sequencePattern === pattern) {
                    vibrate(300)
                } else {
                    vibrate(100)
                }
            }
        }
    }

    override fun onRecordCancel() {
        setRecordStatusViewVisit(false)
    }

    override fun onRecordFail() {
        setRecordStatusViewVisit(false)
        // Failure also tells the user the recording was too short.
        AppHelpers.showToast(R.string.recording_time_is_short)
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
    }

    override fun onRecordReady() {
    }

    override fun onRecordStart(file: File, recordType: RecordType) {
        System.currentTimeMillis()
        setRecordStatusViewVisit(true)
        vibrate(startPattern)
    }

    override fun onRecordSuccess(file: File, recordTime: Long, recordType: RecordType) {
        setRecordStatusViewVisit(false)
    }

    /**
     * 设置取消录音的view监听
     *
     * @param iRecordCancelView
     */
    fun setOnCancelView(iRecordCancelView: RecordViewListener) {
        cancelView = iRecordCancelView
    }

    companion object {
        /**
         * The hint's x and y are relative to its parent, and the bounds are reported as left, top,
         * right, bottom. If no listener is set, only the hint background is changed.
         */
        fun notifyCancelViewBounds(view: RecordStatusBarView) {
            view.also {
                val tv = it.binding.swipeHint
                tv.setBackgroundResource(R.color.transparent)
                it.cancelView?.apply {
                    val x = tv.getX()
                    val y = tv.getY()
                    updateWaveform(
                        x,
                        y,
                        x + tv.getWidth(),
                        y + tv.getHeight(),
                    )
                }
            }
        }
    }
}
