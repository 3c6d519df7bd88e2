/*
 * Runs one voice room as an Android service. A start intent that carries room info wires a fixed
 * list of presenters to a shared RoomState, the RoomSession binder and a RoomMessageHub, then runs
 * their initListener. Bound screens reach the presenters and the room state through the binder.
 * EventBus events update the follow status or leave the room. onDestroy releases each presenter,
 * cancels its scope and disposes its subscriptions.
 */
package com.lantaren.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.util.RoomFollowStatusChangeEvent
import com.blankj.utilcode.util.LogUtils
import com.example.common.event.KeyedValue
import com.example.common.utils.GlobalState as AppState
import com.example.common.utils.RxCallBack
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.MediaDataBean
import com.lantaren.bean.RoomState
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LantaRenService : Service() {

    val TAG = "LantaRenService"

    /** [TAG] under the name the message callbacks read. */
    val tag: String get() = TAG

    val msgDispatcher = RoomMessageHub()
    /**
     * Each entry is one instance for the service's lifetime. The list order is the order in which
     * presenters are wired, initialised and released, and getService only finds classes that
     * appear here.
     */
    val allService = listOf(
        RTCService(), MessageViewModel(),
        LantaRenMessageService(), LantaRenInfoService(),
        LantaRenGiftService(), WsService(),
        NimChatRoomService(), LantaRenChangeService(),
        EnterQuitRoomService(), MusicPlayerService(),
        LantaRenFloatService(), LantaRenActivityService(),
        PkService(), CpProposeService(), BalootService(),
        LuckyBagService(), BaiShunService(), SudGameService(),
        KeepLiveController(this),JackpotHitService(),LuckyTreasureJackpotService()
    )
    val roomState = RoomState()
    /**
     * Stays null until the first start intent with info arrives. While it is set, later intents
     * carrying other info are ignored, so one service instance serves one room.
     */
    var roomInfo: LantaRenInfoBean? = null
    /**
     * Returned on every bind. onDestroy clears its back reference.
     */
    val binder = RoomSession(this)

    override fun onBind(intent: Intent?): IBinder {
        LogUtils.i(TAG, "onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.i(TAG, "onCreate")

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.i(TAG, "onStartCommand flags = $flags , startId = $startId")
        // The system can restart a sticky service with a null intent. With no room info there is
        // nothing to run, so the service stops.
        if (intent == null) {
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        val isRecovery = intent.getBooleanExtra(KEY_ROOM_IS_RECOVERY, false)
        // Recovery only reruns initView. Room info, wiring and initListener are not repeated.
        if (isRecovery) {
            for (item in allService) {
                item.initView()
            }
        } else {
            val info = intent.getSerializableExtra(KEY_ROOM_INFO) as? LantaRenInfoBean
            if (info == null) {
                LogUtils.e(TAG, "请使用 LantaRenService.key_room_info 传递一个VoiceRoomInfoBean对象过来")
                stopSelf()
            } else if (roomInfo == null) {
                roomInfo = info
                // Stays true unless the setting is explicitly false. A null obviRiaSetting or a
                // null flag both leave gifts enabled.
                roomState.giftEnabled = info.obviRiaSetting?.luckyGiftNotificationEnabled != false

                // Every presenter shares the same room info, state, binder and dispatcher.
                for (item in allService) {
                    item.roomInfo = info
                    item.roomState = roomState
                    item.listener = binder
                    item.service = msgDispatcher
                }
                // Every presenter is wired before any initListener runs, so one presenter's initListener can
                // reach another through the binder.
                for (item in allService) {
                    item.initListener()
                }
                // onDestroy clears this only while it still equals this room's id, so a value
                // written by a newer room survives.
                AppState.serverUrl = info.roomId
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        LogUtils.i(TAG, "onDestroy")
        super.onDestroy()
        for (item in allService) {
            item.release()
            // Cancelling the scope stops coroutines still running in a presenter, such as pending
            // flow emits.
            item.scope.cancel()
            if (!item.disposables.isDisposed) {
                item.disposables.dispose()
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (AppState.serverUrl == roomInfo?.roomId) {
            AppState.serverUrl = null
        }
        // After this, a client that still holds the binder gets null roomInfo and roomState, and
        // getService throws instead of reaching a destroyed service.
        binder.service = null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.i(TAG, "onUnbind")
        // The room screen is gone while the room is kept: each part shows its minimised form (the
        // floating window that brings the user back, see LantaRenFloatService).
        if (roomInfo != null) for (item in allService) item.initData()
        return super.onUnbind(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: KeyedValue<T>?) {
        // A null event gives a null key and matches no branch.
        when (event?.key) {
            "user/room/followstatus" -> {
                (event?.value as? RoomFollowStatusChangeEvent)?.let {
                    roomInfo?.apply {
                        // Changes the shared bean in place, so every presenter holding the same
                        // info sees the new status.
                        followStatus = it.followStatus
                    }
                }
            }

            "voice/end/notify" -> {
                binder.exitRoom()
                // A logout calls only exitRoom and skips this emit.
                binder.switchCallback.emit(true)
            }

            "user/login/out" -> {
                binder.exitRoom()
            }
        }
    }

    class RoomSession(var service: LantaRenService?) : Binder() {
        val roomStateCallback = RxCallBack<RoomState>()
        val switchCallback = RxCallBack<Boolean>()
        /**
         * Matches the exact class name, so asking for a superclass or interface finds nothing.
         * Throws when the class is missing from allService or when the service is already
         * destroyed.
         */
        fun <T : BaseRoomPresenter> getService(c: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return service?.allService?.
                find { it.javaClass.name == c.name } as? T
                ?: throw RuntimeException("先注册该服务到allService")
        }

        val roomInfo get() = service?.roomInfo

        val roomId get() = service?.roomInfo?.roomId

        fun notifyRoomChanged() {
            service?.let {
                // Emits the shared RoomState object itself. Presenters call this after changing
                // it, as SudGameService.setRoomActive does.
                roomStateCallback.emit(it.roomState)
            }
        }

        fun exitRoom() {
            // The quit request is not awaited, and the service stops whatever its outcome.
            RetrofitManager2.getApiService().quitRoom().subscribeRequest()
            service?.stopSelf()
        }

        val roomState get() = service?.roomState

        /** Whether [emojiName] is in one of the emoji lists the server returns; false when the request fails. */
        suspend fun checkEmojiOnBubbleListEx(mediaData: MediaDataBean, emojiName: String): Boolean = withContext(Dispatchers.IO) {
            // Runs blockingFirst on the IO dispatcher. Any failure gives an empty list, so the
            // answer is false.
            runCatching { RetrofitManager2.getApiService().getEmojiList().blockingFirst().data }.getOrNull().orEmpty()
                .any { group -> group.emojiListVOList.orEmpty().any { it.emojiName == emojiName } }
        }

        /** Sends the seat emoji through the room's emoji request; true when the server accepts it. */
        suspend fun sendLantaRenBubbleEmoji(gameUserId: String?, userId: Long, emojiId: String): Boolean = withContext(Dispatchers.IO) {
            // Only a response code of exactly 200 counts as accepted. Exceptions give false.
            runCatching { RetrofitManager2.getApiService().sendEmoji(emojiId).blockingFirst().code == 200 }.getOrDefault(false)
        }

    }

    companion object {
        const val KEY_ROOM_INFO = "key_room_info"

        const val KEY_ROOM_IS_RECOVERY = "key_room_is_recovery"
    }
}
