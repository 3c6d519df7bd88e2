/*
 * Implements AbsRtc on the ByteRTC engine for audio only. The shared engine from
 * VolcanoEngineRoomUtils handles capture, while rtcRoom, a public var not set inside this class,
 * handles publishing, subscribing and playback volume. Two handler objects receive engine and room
 * events: they turn audio reports into volume maps keyed by stream id, track publishers and
 * refresh the token over HTTP. Room calls do nothing while rtcRoom is null, and leave() nulls it
 * and unregisters videoEventHandler.
 */
package com.lantaren.services.rtcimpl

import android.util.Log
import com.example.common.utils.decryptAndJoin
import com.example.common.utils.encryptParams
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.NetworkQualityStats
import com.lantaren.utils.volcano.VolcanoEngineRoomUtils
import kotlin.reflect.AppHelpers
import app.model.RefreshTokenResponse
import app.camerautil.ApmUtils

class VolcanoRtcImpl(roomInfoBean: LantaRenInfoBean) : AbsRtc(roomInfoBean) {
    private val tag: String = "VolcanoRtcImpl"

    var rtcRoom: RTCRoom? = null
    /**
     * Mirrors the last setMuted value; while true, local volume reports are suppressed.
     */
    private var muted = false

    /**
     * Reverses publish: stop capture, stop sending audio, then hide the user. With no room set,
     * even capture keeps running.
     */
    override fun unpublish() {
        if (rtcRoom != null) {
            VolcanoEngineRoomUtils.rtcEngine.stopAudioCapture()
            rtcRoom!!.publishStreamAudio(false)
            rtcRoom!!.setUserVisibility(false)
        }
    }

    override fun unsubscribe(streamId: String) {
        rtcRoom?.subscribeStreamAudio(streamId, false)
    }

    /**
     * Mutes capture on the main stream without unpublishing, so the stream stays published.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
        VolcanoEngineRoomUtils.rtcEngine.muteAudioCapture(StreamIndex.STREAM_INDEX_MAIN, muted)
    }

    /**
     * Visibility is turned on first, then capture starts, then audio is published.
     */
    override fun publish() {
        if (rtcRoom != null) {
            rtcRoom!!.setUserVisibility(true)
            VolcanoEngineRoomUtils.rtcEngine.startAudioCapture()
            rtcRoom!!.publishStreamAudio(true)
        }
    }

    override fun updateToken(token: String?) {
        rtcRoom?.updateToken(token)
    }

    /**
     * Capture stops even without a room; the room is left before it is destroyed.
     */
    override fun leave() {
        VolcanoEngineRoomUtils.rtcEngine.stopAudioCapture()
        rtcRoom?.leaveRoom()
        rtcRoom?.destroy()
        rtcRoom = null
        VolcanoEngineRoomUtils.unRegisterEnginCallback(videoEventHandler)
    }

    override fun setPlaybackMuted(playbackMuteFlag: Boolean) {
        // Playback mutes by dropping room volume to 0; unmuting restores a fixed 100, not an
        // earlier level.
        rtcRoom?.setRemoteRoomAudioPlaybackVolume(if (playbackMuteFlag) 0 else 100)
    }

    override fun subscribe(streamId: String) {
        rtcRoom?.subscribeStreamAudio(streamId, true)
    }

    /**
     * Distinct mic-slot user ids, skipping nulls and roomInfo.rtcUserId. For example, ids [a,
     * null, me, a] with rtcUserId me give {a}.
     */
    override fun getOtherUserIds(): Set<String> {
        val manRtcUserId = roomInfo.rtcUserId
        val infoList = roomInfo.micInfoList

        if (infoList != null) {
            return infoList.map { it?.user?.id }
                .filter { it != null }
                .map { it!! }
                .filter { it != manRtcUserId }.toSet()
        } else {
            return emptySet()
        }
    }

    val videoEventHandler: IRTCVideoEventHandler =
        object : IRTCVideoEventHandler() {
            private val userIdMap: MutableMap<String?, String?> = HashMap<String?, String?>()

            // Reports only the first local entry, keyed by rtcUserStreamId. Nothing is sent while
            // muted, for an empty array, or when that stream id is null.
            override fun onLocalAudioPropertiesReport(infos: Array<out LocalAudioPropertiesInfo>?) {
                if (!muted) {
                    // 本地用户你自己的声道
                    if (infos != null) {
                        val localAudioPropertiesInfo = if (infos.isEmpty()) null else infos[0]
                        if (localAudioPropertiesInfo != null) {
                            val audioPropertiesInfo = localAudioPropertiesInfo.audioPropertiesInfo
                            if (audioPropertiesInfo != null) {
                                val linearVolume = audioPropertiesInfo.linearVolume.toFloat()
                                val streamId = roomInfo.rtcUserStreamId
                                if (streamId != null) {
                                    listener?.onVolumeReport(hashMapOf(streamId to linearVolume))
                                }
                            }
                        }
                    }
                }
            }

            override fun onRemoteAudioPropertiesReport(
                infos: Array<out RemoteAudioPropertiesInfo>?, totalRemoteVolume: Int
            ) {
                // Rebuilt from micInfoList on every report, so users who left the mic since the
                // last report drop out.
                userIdMap.clear()
                // 别人的声道
                roomInfo.micInfoList?.forEach { micInfo ->
                    val userId = micInfo?.user?.id ?: return@forEach
                    // Users without a stream id are skipped, so their volume is never reported.
                    val rtcUserStreamId = micInfo?.user?.rtcUserStreamId ?: return@forEach
                    userIdMap[userId] = rtcUserStreamId
                }

                val map = HashMap<String, Float>()
                // Engine uids are translated to room stream ids. For example, uid u1 with mic
                // stream s1 at volume 40 gives {s1=40.0}, while uids missing from the mic list are
                // dropped.
                infos?.forEach { remoteAudioPropertiesInfo ->
                    val userId = remoteAudioPropertiesInfo?.streamKey?.userId
                    val linearVolume = remoteAudioPropertiesInfo?.audioPropertiesInfo?.linearVolume?.toFloat()
                    if (userId != null && userId.isNotEmpty() && linearVolume != null) {
                        userIdMap[userId]?.let { roomStreamId ->
                            map[roomStreamId] = linearVolume
                        }
                    }
                }
                // Sent even when empty, including when infos is null.
                listener?.onVolumeReport(map)
            }
        }

    val roomEventHandler: IRTCRoomEventHandler =
        object : IRTCRoomEventHandler() {
            override fun onNetworkQuality(
                txState: NetworkQualityStats?, rxStats: Array<out NetworkQualityStats>?
            ) {
                // A null txState counts as code 0; the label built below is only logged.
                var networkState = txState?.txQuality ?: 0
                // Codes 0 to 6 get their own text label, and any other code gets a fallback label.
                val networkStr: String = when (networkState) {
                    0 -> "未知"
                    1 -> "极好"
                    2 -> "好"
                    3 -> "较差"
                    4 -> "差"
                    5 -> "级差"
                    6 -> "断开"
                    else -> "无"
                }
                Log.d(tag, "onNetworkQuality   网络 = $networkStr")
            }

            override fun onRoomStateChanged(
                roomId: String?, uid: String?, state: Int, extraInfo: String?
            ) {
                Log.d(tag, "onRoomStateChanged state = $state")
            }

            override fun onTokenWillExpire() {
                Log.d(tag, "onRoomTokenWillExpire")
                // Without a room id no refresh is attempted. The encrypted id is sent, and the
                // returned token segments are decrypted and joined before updateToken. The request
                // is added to disposables.
                val roomId = roomInfo.roomId ?: return
                val roomIdEncrypt: String = roomId.encryptParams()
                ApmUtils.addDisposable(
                    AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().refreshRtcTokenV3("VOICE_ROOM", roomIdEncrypt, "roomIdEncrypt"),
                        { httpResponse ->
                            val refreshTokenResponse =
                                httpResponse?.getData() as RefreshTokenResponse?
                            val segList: List<String>? = refreshTokenResponse?.rtcTokenSegList
                            if (segList != null) {
                                updateToken(segList.decryptAndJoin())
                            }
                        },
                        null, null, false, null, 54
                    ),
                    disposables
                )
            }

            override fun onUserPublishStreamAudio(
                streamId: String, uid: String, isPublish: Boolean
            ) {
                Log.d(tag, "onUserPublishStreamAudion: streamId = $streamId, uid = $uid, isPublish = $isPublish")
                // Publishers are tracked by uid, not stream id. A repeated publish is absorbed by
                // the set, and the listener is notified on every event, whether or not anything
                // changed.
                if (isPublish) {
                    publishedUsers.add(uid)
                } else {
                    publishedUsers.remove(uid)
                }
                listener?.onStreamChanged()
            }
        }
}
