/*
 * Turns a press-and-hold on this layout into an audio recording. On touch-down it runs the
 * caller's optional permission hook and checks microphone permission, asking for it when it is
 * missing. It then keeps the screen on and starts a lazily built AAC recorder that is capped at
 * maxRecordTime. Moves toggle a cancel hint in statusBarView according to touchArea. Release or
 * gesture cancel completes the recording, and the clip is discarded when the pointer ends inside
 * touchArea. Recorder callbacks go to statusBarView and, on success, also to
 * recordSuccessCallBack.
 */
package com.selrevik.module_main.widgets.chatRecordAudio.view

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.GlobalState as AppConfig
import com.example.common.utils.AppUtils
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.selrevik.module_main.ui.fragment.FragmentCallbacks
import app.permission.util.PermissionChecker
import draterel.PermissionRequester
import java.io.File

/**
 * 录音交互视图
 */
class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Optional; when null, recording still works but no hint or status updates are shown.
     */
    var statusBarView: RecordStatusBarView? = null // 声音录制状态栏视图
    /**
     * When set and check() returns false, the press is refused before the system permission is
     * looked at.
     */
    var recordPermissionCheckCallback: PermissionCheck? = null // 前置权限申请回调
    var recordSuccessCallBack: RecordSuccessCallback? = null // 录音成功回调
    val TAG = "RecordView"
    init { // 触摸事件
        this.setOnTouchListener { _, event -> handleTouch(event) }
    }
    /**
     * Returning false on ACTION_DOWN means the view does not take the gesture, so no move or up
     * events follow and no recording starts.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                when {
                    recordPermissionCheckCallback?.check() == false -> return false
                    // Asking for the permission requires the context to be a FragmentActivity; the
                    // press is still refused, so the user has to press again after granting.
                    !PermissionChecker.isPermissionGranted(context, RECORD_AUDIO) -> {
                        AppUtils.setDefaultAdapters(
                            PermissionRequester(context as FragmentActivity).requestPermissions(RECORD_AUDIO),
                            FragmentCallbacks()
                        )
                        return false
                    }
                    else -> startAudioRecord()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // A pointer inside touchArea marks the recording as one that will be cancelled on
                // release.
                willCancelAudioRecord(isInTouchArea(event))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Uses the same test as the move branch: with touchArea [0, 0, 200, 100], a
                // release at raw (50, 40) cancels, while one at (50, 300) keeps the clip.
                endAudioRecord(isInTouchArea(event))
            }
        }
        return true
    }
    private fun startAudioRecord() {
        AppConfig.isDebug
        // 常亮模式，防止黑屏
        val activity: Activity? = context as? Activity
        activity?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Clears any cancel hint left over from an earlier gesture before the new recording
        // begins.
        willCancelAudioRecord(false)
        // 开始录制
        mAudioRecorder.startRecord()
    }
    private fun willCancelAudioRecord(cancel: Boolean) {
        LogUtils.d(TAG, "willCancelAudioRecord -->> cancel:$cancel")
        LogUtils.d(TAG, "willCancelAudioRecord -->> cancel:$cancel")
        statusBarView?.let {
            // Acting only on a change means the background swap and vibration fire once each time
            // the pointer crosses the edge, not on every move event.
            if (it.visibilityFlag != cancel) {
                it.visibilityFlag = cancel
                with(it.binding) {
                    if (cancel) {
                        swipeHint.setBackgroundResource(R.drawable.bg_chat_audio_cancel)
                        it.vibrate(it.sequencePattern)
                    } else {
                        swipeHint.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        }
    }
    private fun endAudioRecord(isCancel: Boolean) {
        LogUtils.d(TAG, "endAudioRecord -->> cancel:$isCancel")
        // 取消常亮
        val activity: Activity? = context as? Activity
        activity?.window?.run {
            // Undoes the keep-screen-on flag that startAudioRecord set.
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // true discards the recording; false finishes it, which leads to onRecordSuccess.
        mAudioRecorder.completeRecord(isCancel)
    }
    override fun dispatchTouchEvent(event: MotionEvent): Boolean { // 未在录音时不处理移动事件
        // Moves that arrive while nothing is recording are dropped, so the cancel hint cannot
        // toggle when no recording is running.
        return if (MotionEvent.ACTION_MOVE == event.action && !mAudioRecorder.isRecording) {
            false
        } else {
            super.dispatchTouchEvent(event)
        }
    }
    /**
     * 音频录制时长
     */
    val maxRecordTime = 60
    /**
     * Being lazy, the recorder is built on first use, after recordCallback (declared below) has
     * already been initialized.
     */
    private val mAudioRecorder: AudioRecorder by lazy {
        AudioRecorder(context, RecordType.AAC, maxRecordTime, recordCallback)
    }
    /**
     *  录音进度回调
     */
    private val recordCallback = object : IAudioRecordCallback {
        override fun onRecordReady() {
        }
        override fun onRecordStart(audioFile: File, recordType: RecordType) {
            statusBarView?.onRecordStart(audioFile, recordType)
        }
        override fun onRecordSuccess(audioFile: File, time: Long, recordType: RecordType) {
            if (this@RecordView.recordSuccessCallBack != null) {
                this@RecordView.recordSuccessCallBack!!.onRecordSuccess(audioFile, time, recordType)
            }
            this@RecordView.statusBarView?.onRecordSuccess(audioFile, time, recordType)
        }
        override fun onRecordFail() {
            statusBarView?.onRecordFail()
        }
        override fun onRecordCancel() {
            statusBarView?.onRecordCancel()
        }
        override fun onRecordReachedMaxTime(maxTime: Int) {
            // Ends the recording from the recorder side when the limit is hit, rather than waiting
            // for the user to release.
            mAudioRecorder.handleEndRecord(true, maxTime)
        }
    }
    /**
     * 权限
     */
    interface PermissionCheck { // 检查权限是否成功回调接口
        fun check(): Boolean
    }
    interface RecordSuccessCallback {
        fun onRecordSuccess(file: File, audioLength: Long, recordType: RecordType)
    }
    /**
     * 触摸区域
     */
    val touchArea = floatArrayOf(-1f, -1f, -1f, -1f)
    fun isInTouchArea(event: MotionEvent): Boolean {
        return event.rawX >= touchArea[0]
                && event.rawX <= touchArea[2]
                && event.rawY >= touchArea[1]
                && event.rawY <= touchArea[3]
    }
}
