/*
 * Runs a room's real-time audio: initListener builds a VolcanoRtcImpl for roomInfo, joins its RTC
 * room and subscribes once to the service's mic and room events. Stream-change reports from the
 * implementation feed micStreamSubject, which is sampled every 500 ms on the main thread to bring
 * the set of subscribed remote users in line with those who publish. handleMicIndex publishes
 * audio when a seat is granted, and resetState undoes it. Network calls and subscriptions all go
 * into the shared disposables, which release disposes before leaving the room.
 */
package com.lantaren.services

import android.util.Log
import app.camerautil.ApmUtils
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.RxCallBack
import com.example.common.utils.decryptAndJoin
import com.net.retrofit.http.RetrofitManager2
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.type.ChannelProfile
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.services.rtcimpl.AbsRtc
import com.lantaren.services.rtcimpl.VolcanoRtcImpl
import com.lantaren.utils.volcano.VolcanoEngineRoomUtils
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.subscribeRequest as request
import kotlin.reflect.showToast
import java.util.concurrent.TimeUnit

class RTCService : BaseRoomPresenter() {

    private val tag = "RTCService"
    var rtcImpl: AbsRtc? = null
    /**
     * Set on the first initListener call so later calls, including reconnects, do not attach the
     * service handlers twice.
     */
    private var callbacksSubscribed = false

    val volumeCallBack = RxCallBack<HashMap<String,Float>>()
    val micStreamSubject = PublishSubject.create<Unit>()

    init {
        // sample emits only the latest event in each 500 ms window, and nothing for an empty
        // window, so a burst of stream changes causes one reconciliation.
        ApmUtils.addDisposable(
            micStreamSubject
                .sample(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // Nothing happens until rtcImpl and both user sets exist.
                    rtcImpl?.run {
                        publishedUsers?.let { remotePub->
                            subscribedUsers?.let { localSub->
                                val new = getOtherUserIds().toMutableSet().apply {
                                    // Example: other users {a,b,c} and published {b,c,d} give new
                                    // = {b,c}.
                                    retainAll(remotePub)
                                }
                                // Continuing the example, with localSub {c,e} the pair is ({b},
                                // {e}): b is subscribed and e unsubscribed.
                                val needPlayStream = Pair(new-localSub, localSub-new )

                                needPlayStream.first.forEach {
                                    // localSub is updated alongside each call, so the next pass
                                    // diffs against the current subscriptions.
                                    localSub.add(it)
                                    rtcImpl?.subscribe(it)
                                }

                                needPlayStream.second.forEach {
                                    localSub.remove(it)
                                    rtcImpl?.unsubscribe(it)
                                }
                                LogUtils.d(this@RTCService.tag, "micStreamChange","needStartPlayStream = ${needPlayStream.first}","needStopPlayStream = ${needPlayStream.second}")
                            }
                        }
                    }

                },{
                    // An error ends this subscription, so no further reconciliation happens
                    // afterwards.
                    it.printStackTrace()
                }),
            disposables)

    }

    /**
     * Assigned to each new VolcanoRtcImpl in initListener and cleared before an old one leaves.
     */
    private val listener2 = object : AbsRtc.Listener{
        override fun onVolumeReport(volMap: HashMap<String, Float>) {
            volumeCallBack.emit(volMap)
        }

        override fun onStreamChanged() {
            micStreamSubject.onNext(Unit)
        }
    }


    //==================================================room service=============================



    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {
       // When roomInfo is null, no room is joined, but the one-time handler setup below still
       // runs.
       roomInfo?.let {
           rtcImpl?.run {
               // The listener is cleared first so the old instance no longer reports into this
               // presenter.
               listener = null
               leave()
           }
           VolcanoRtcImpl(it).apply {
               listener = listener2
               Log.d(tag, "onInit")
               VolcanoEngineRoomUtils.registerEnginCallback(videoEventHandler)
               // Falls back to room id "-1" when rtcRoomId is null.
               val room = VolcanoEngineRoomUtils.rtcEngine.createRTCRoom(roomInfo.rtcRoomId ?: "-1")
               val userInfo = UserInfo(roomInfo.rtcUserId, null)
               val config = RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM, false, false, false, false)
               room.setRTCRoomEventHandler(roomEventHandler)
               // The token stays null when there is no segment list.
               val token = roomInfo.rtcTokenSegList?.let { segList -> segList.decryptAndJoin() }
               Log.d(tag, "joinRoom")
               // Visibility is set before joinRoom so the user enters with it already off.
               room.setUserVisibility(false)
               room.joinRoom(token, userInfo, config)
               rtcRoom = room
               // the implementation is only handed out once the room has been joined
               rtcImpl = this
           }
       }

        if (callbacksSubscribed) return
        callbacksSubscribed = true
        service?.agreeApplyUpMicCallBack?.let {
            ApmUtils.addDisposable(it.subscribe(RTCMessageHandler(this, 0)), disposables)
        }
        service?.micInfoCallBack?.let {
            ApmUtils.addDisposable(it.subscribe(RTCMessageHandler(this, 1)), disposables)
        }
        service?.tipsEventCallBack?.let {
            ApmUtils.addDisposable(it.subscribe(RTCMessageHandler(this, 3)), disposables)
        }
        service?.reconnectLantaRenCallBack?.let {
            // Reconnecting runs the setup again, which joins a fresh room; the existing
            // subscriptions are kept.
            ApmUtils.addDisposable(it.subscribe {
                initListener()
            }, disposables)
        }
        service?.tipsEventCallBack?.let {
            ApmUtils.addDisposable(it.subscribe {
                when(it){
                    is RoomConnectionState -> if(it.state == ConnectionState.DISCONNECTED){
                        resetState()
                    }
                    is RoomExit -> resetState()
                }
            }, disposables)
        }
    }

    /**
     * 系统同意上麦，value 是麦位下标，-1 表示取消上麦，>=0 表示上麦
     *
     */
    fun handleMicIndex(value:Int?){
        // A null value counts as -1, a cancel.
        val micIndex = value ?: -1
        roomState?.run {
            // Acts only on a change: a grant while off mic, or a cancel while on mic; a repeated
            // grant or cancel does nothing.
            if (!canTakeMicFlag && micIndex >= 0){
               canTakeMicFlag = true
               service?.booleanCallBack?.emit(true)
               rtcImpl?.publish()
               // Example: index 2 with micInfoList[2].isOpen false gives true; an out-of-range
               // index or null roomInfo gives false.
               canSpeakFlag = roomInfo?.run {
                   roomInfo?.micInfoList?.getOrNull(micIndex)?.let {
                       return@run !it.isOpen
                   }
               } ?: false
               setAudioEnabled(micOn)
            }else if (canTakeMicFlag && micIndex < 0) {
                resetState()
            }
        }
    }

    fun setAudioEnabled(boolean: Boolean){
        // True if canSpeakFlag is set or the argument is true; both false gives setMuted(false).
        val needMuted = roomState?.canSpeakFlag == true || boolean

        rtcImpl?.setMuted(needMuted)
        roomState?.apply {
            // micOn is only recorded while canSpeakFlag is false.
            if (!canSpeakFlag){
                micOn = boolean
            }
            hosting = needMuted
        }
        listener?.notifyRoomChanged()
    }


    fun upMic(micIndex: Int){
        roomInfo?.run {
            roomId?.let {
                // No request is made without a roomId; on success the returned segments are
                // decrypted, stored on roomInfo and passed to rtcImpl.
                ApmUtils.addDisposable(RetrofitManager2.getApiService().upMicV4(micIndex.toString(), it).request({
                    it?.data?.run {
                        rtcTokenSegList?.let { rtcToken ->
                            val token = rtcToken.decryptAndJoin()
                            roomInfo?.rtcToken = token
                            rtcImpl?.updateToken(token)
                        }

                    }


                }, showToast = true), disposables)
            }

        }

    }


    fun updateMicStatus(micNumber: Int){
        roomInfo?.run {
            roomId?.let {
                // The response is not used; failures only show a toast.
                ApmUtils.addDisposable(RetrofitManager2.getApiService().switchMicNum(micNumber.toString(), it).request(showToast = true), disposables)
            }
        }
    }


    fun downMic(){
        // The mic state is reset only after the server call succeeds.
        ApmUtils.addDisposable(RetrofitManager2.getApiService().downMic ().request({
            showToast(R.string.text_successful_operation)
            resetState()
        }, showToast = true),disposables)
    }

    fun resetState(){
        roomState?.run {
            // Only canTakeMicFlag is cleared; canSpeakFlag and micOn keep their values.
            canTakeMicFlag = false

        }
        service?.booleanCallBack?.emit(false)
        rtcImpl?.unpublish()
        listener?.notifyRoomChanged()
    }




    override fun release() {
        rtcImpl?.run {
            // Disposing first stops the reconciliation and service handlers before leaving; when
            // rtcImpl is null, nothing is disposed.
            if (!disposables.isDisposed) {
                disposables.dispose()
            }
            listener = null
            leave()

        }
        rtcImpl = null
    }

}
