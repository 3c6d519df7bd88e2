/*
 * Creates one shared RTC engine lazily and fans its audio-property reports out to handlers
 * registered here. The engine gets a single internal event handler. That handler only logs login
 * and logout events, and passes local and remote audio reports on to every registered handler that
 * has not been garbage collected. Handlers are held weakly, so nothing here keeps them alive.
 * Callers should still unregister them when they are done.
 */
package com.lantaren.utils.volcano

import com.blankj.utilcode.util.LogUtils
import com.example.common.basemvp.base.BaseApplication
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.EngineConfig
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.AudioSceneType
import com.ss.bytertc.engine.utils.LogUtil
import java.lang.ref.WeakReference

object VolcanoEngineRoomUtils {

    private const val TAG = "VolcanoEngineRoomUtils"

    /**
     * WeakReference does not override equals, so the set compares entries by identity, and
     * registering the same handler twice creates two entries that both receive events.
     */
    private val registeredCallbacks = LinkedHashSet<WeakReference<IRTCVideoEventHandler?>>()
    private val engineEventHandler = object : IRTCVideoEventHandler() {

        override fun onLogout(reason: Int) {
            LogUtils.d(TAG, "onLogout", "reason = $reason")
        }

        override fun onLoginResult(uid: String, errorCode: Int, elapsed: Int) {
            LogUtils.d(TAG, "onLoginResult", "uid = $uid, errorCode = $errorCode, elapsed = $elapsed")
        }

        override fun onLocalAudioPropertiesReport(infos: Array<LocalAudioPropertiesInfo>?) {
            // Only the first local entry's linear volume is logged; it is null when infos is null
            // or empty.
            val sound = infos?.getOrNull(0)?.audioPropertiesInfo?.linearVolume
            LogUtils.i(TAG, "onLocalAudioPropertiesReport, sound = $sound")
            registeredCallbacks.forEach { weakCallBack ->
                weakCallBack.get()?.onLocalAudioPropertiesReport(infos)
            }
        }

        override fun onRemoteAudioPropertiesReport(
            infos: Array<RemoteAudioPropertiesInfo>?,
            totalRemoteVolume: Int,
        ) {
            LogUtils.i(TAG, "onRemoteAudioPropertiesReport")
            registeredCallbacks.forEach { weakCallBack ->
                weakCallBack.get()?.onRemoteAudioPropertiesReport(infos, totalRemoteVolume)
            }
        }

        override fun onLoggerMessage(
            level: LogUtil.LogLevel?,
            message: String?,
            throwable: Throwable?,
        ) {
        }
    }

    /**
     * Built on first access and reused afterwards; the engine is configured for a high-quality
     * chatroom scene and asked for audio property reports with 500 as the interval and both
     * boolean options off.
     */
    val rtcEngine: RTCVideo by lazy {
        RTCVideo.createRTCVideo(
            BaseApplication.mContext,
            engineEventHandler,
            EngineConfig("YOUR_VOLCANO_RTC_APP_ID")
        ).apply {
            setAudioScene(AudioSceneType.AUDIO_SCENE_HIGH_QUALITY_CHATROOM)
            val audioPropertiesConfig = AudioPropertiesConfig(500, false, false)
            enableAudioPropertiesReport(audioPropertiesConfig);
        }
    }


    fun unRegisterEnginCallback(handler: IRTCVideoEventHandler) {
        // Matches by the referent's equals, so every entry pointing at this handler is dropped,
        // and entries already cleared are kept.
        registeredCallbacks.removeAll { it.get() == handler }
    }


    fun registerEnginCallback(handler: IRTCVideoEventHandler) {
        registeredCallbacks.apply {
            // Cleared references are pruned before each add so the set does not grow with dead
            // entries.
            removeAll { it.get() == null }
            add(WeakReference(handler))
        }
    }
}
