package com.lantaren.ui.viewmodel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.model.GiftSendBean
import app.model.ShowBadgeWithNumberResponse
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import app.model2.GamePost
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.example.common.utils.RxCallBack
import com.example.common.utils.encryptParams
import com.example.module_net.response.GameResponse
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseViewModel
import com.lantaren.bean.BarrageMsgBean
import com.lantaren.bean.EnterRoomRidesBean
import com.lantaren.bean.MainVoiceRecommendListData
import com.lantaren.bean.MainVoiceRecommendItem
import com.lantaren.bean.MainVoiceRecommendListType
import com.lantaren.bean.RoomState
import com.lantaren.bean.msgattachments.AgreeApplyUpMicAttachment
import com.lantaren.bean.msgattachments.BarrageTextAttachment
import com.lantaren.bean.msgattachments.InviteUpMicAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.bean.msgattachments.nim.NimBarrageTextAttachment
import com.lantaren.services.JackpotHitService
import com.lantaren.services.LantaRenChangeService
import com.lantaren.services.LantaRenMessageService
import com.lantaren.services.LantaRenService
import com.lantaren.services.LuckyBagService
import com.lantaren.services.MessageViewModel
import com.lantaren.services.RTCService
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import velrera.BaseAttachment
import velrera.LuckyBagMessage

/**
 * The room screen's shared state. LantaRenActivity enters the room and binds LantaRenService; the
 * presenters' callbacks are fed into the LiveData below, which the room's fragments and dialogs
 * observe through activityViewModels().
 */
class LantaRenViewModel : BaseViewModel() {

    val roomInfo = MutableLiveData<LantaRenInfoBean>()
    val roomUpdate = MutableLiveData<UpdateRoomAttachment.RoomInfoMsg.RoomInfo>()
    val roomState = MutableLiveData<RoomState>()
    val roomAgreement = MutableLiveData<ShowBadgeWithNumberResponse>()
    val followStatus = MutableLiveData<String>()

    /** The bound service's session, null while unbound. Presenter-bound view models follow it. */
    val serviceBinder = MutableLiveData<LantaRenService.RoomSession?>()
    /** [serviceBinder] under the name the PK fragments observe. */
    val roomSession get() = serviceBinder

    val agreeApplyUpMic = MutableLiveData<AgreeApplyUpMicAttachment.Data>()
    val inviteUpMic = MutableLiveData<InviteUpMicAttachment.InviteUpMicData>()
    val msgAttachment = MutableLiveData<BaseAttachment<*>>()
    val pendingRequest = MutableLiveData<BaseAttachment<*>>()
    val luckyJackpotHit = MutableLiveData<LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData>()
    val barrageUserInfo = MutableLiveData<EnterRoomRidesBean>()
    val giftCount = MutableLiveData<Int>()
    val showChargeDialog = MutableLiveData<Boolean>()
    val gameList = MutableLiveData<GameResponse>()
    val recommendListData = MutableLiveData<MainVoiceRecommendListData?>()
    val giftHitSession = MutableLiveData<GiftSendBean?>()
    val sendMsgAt = MutableLiveData<String>()
    val blurBg = MutableLiveData<Boolean>()
    val showGiftDialog = MutableLiveData<String?>()

    /** Emits true when the room was ended for this user. */
    val followResult = RxCallBack<Boolean>()
    val emojiEvent = RxCallBack<UserSendEmojiAttachment.UserSendEmoji>()

    /** Lucky bag results for the current user, shown by the activity. */
    val messageFlow = MutableSharedFlow<LuckyBagMessage.Data>(extraBufferCapacity = 8)

    /** The seat holders' ids at the last mic list, null for an empty seat. */
    var micUserIds: ArrayList<String?>? = null

    var sessionId = 0
    var messageObserver: Disposable? = null
    var roomStatusObserver: Disposable? = null
    var recoveryFlag = false

    /** True while the room screen is bound to LantaRenService, by enterRoom or by a recovery. */
    private var bound = false

    /** The presenters' callbacks subscribed for the session last bound. */
    private val sessionDisposables = CompositeDisposable().also { disposables.add(it) }

    /*
     * The names the room-close consumer (ActivityListenerHandler) uses: the bound flag, the session
     * counter, the pending close actions and the session stream it empties.
     */
    var bind: Boolean
        get() = bound
        set(value) { bound = value }
    var sessionVersion: Long
        get() = sessionId.toLong()
        set(value) { sessionId = value.toInt() }
    var closeRoomAction: Runnable? = null
    var closeSpeakerAction: Runnable? = null
    var closeSeatAction: Runnable? = null
    val lantaRenStateBehavior = SessionStream()

    inner class SessionStream {
        fun onNext(session: LantaRenService.RoomSession?) {
            serviceBinder.value = session
        }
    }

    val roomId: String? get() = roomInfo.value?.roomId

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val session = service as? LantaRenService.RoomSession ?: return
            bound = true
            onBind(session)
            serviceBinder.value = session
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBinder.value = null
        }
    }

    /**
     * Enters the room on the server, then starts LantaRenService with the room info and binds it.
     * A refused entry shows the server's message and closes the screen.
     */
    fun enterRoom(activity: FragmentActivity, roomId: String) {
        val session = ++sessionId
        RetrofitManager2.getApiService().enterRoomV2(roomId.encryptParams(), "roomIdEncrypt").subscribeRequest({
            val info = it?.data ?: return@subscribeRequest
            // A later enter or a recovery started a new session; this answer belongs to an old one.
            if (session != sessionId) return@subscribeRequest
            roomInfo.value = info
            val intent = Intent(activity, LantaRenService::class.java)
                .putExtra(LantaRenService.KEY_ROOM_INFO, info)
            activity.startService(intent)
            bound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }, { _, _ ->
            activity.finish()
        }, showLoading = true).addTo(disposables)
    }

    /** Asks whether the room agreement should be shown on entry. */
    fun fetchRoomInfo(roomId: String) {
        RetrofitManager2.getApiService().popupRoomAgreement(roomId, "room").subscribeRequest({
            it?.data?.let { agreement -> roomAgreement.value = agreement }
        }, showToast = false).addTo(disposables)
    }

    /** Subscribes the presenters' callbacks for the session just bound. */
    private fun onBind(session: LantaRenService.RoomSession) {
        session.roomInfo?.let {
            roomInfo.value = it
            it.followStatus?.let { status -> followStatus.value = status }
        }
        session.roomState?.let { roomState.value = it }
        messageObserver?.dispose()
        roomStatusObserver?.dispose()
        sessionDisposables.clear()
        roomStatusObserver = session.roomStateCallback.subscribe(RoomMessageDispatcher(this, 7)).addTo(disposables)
        session.switchCallback.subscribe(RoomMessageDispatcher(this, 1)).addTo(sessionDisposables)

        val message = session.getService(MessageViewModel::class.java)
        session.roomInfo?.let { info ->
            message.micListCallback.subscribe { list ->
                // One entry per seat in order, null for an empty seat.
                micUserIds = list.mapTo(ArrayList(list.size)) { it.user?.id }
                info.micInfoList = list
            }.addTo(sessionDisposables)
        }
        message.agreeApplyCallback.subscribe(RoomMessageDispatcher(this, 2)).addTo(sessionDisposables)
        message.emojiCallback.subscribe(RoomMessageDispatcher(this, 3)).addTo(sessionDisposables)
        message.inviteUpMicCallback.subscribe(RoomMessageDispatcher(this, 8)).addTo(sessionDisposables)
        message.badgeCountCallback.subscribe(RoomMessageDispatcher(this, 11)).addTo(sessionDisposables)
        messageObserver = session.getService(LantaRenMessageService::class.java)
            .messageCallBack.subscribe(RoomMessageDispatcher(this, 4)).addTo(disposables)
        session.getService(LantaRenChangeService::class.java)
            .roomUpdateCallBack.subscribe(RoomMessageDispatcher(this, 10)).addTo(sessionDisposables)
        session.getService(JackpotHitService::class.java)
            .jackpotHitCallBack.subscribe(RoomMessageDispatcher(this, 6)).addTo(sessionDisposables)
        session.getService(LuckyBagService::class.java)
            .exitEventCallBack.subscribe(RoomMessageDispatcher(this, 0)).addTo(sessionDisposables)
        session.getService(com.lantaren.services.EnterQuitRoomService::class.java)
            .enterRoomCallBack.subscribe(RoomMessageDispatcher(this, 9)).addTo(sessionDisposables)
    }

    /**
     * The exit dialogs' "exit room": quits the room on the server, stops LantaRenService and unbinds
     * the room screen [activity]. Nothing happens once the screen has left (see [leaveRoom]).
     */
    fun exitRoom(activity: FragmentActivity) {
        if (!bound) return
        serviceBinder.value?.exitRoom()
        leaveRoom(activity)
    }

    /**
     * The exit dialogs' "keep room": unbinds the room screen [activity] from LantaRenService; the
     * room itself stays entered (minimised) while the started service runs.
     */
    fun leaveRoom(activity: FragmentActivity) {
        if (!bound) return
        bound = false
        serviceBinder.value = null
        activity.unbindService(serviceConnection)
    }

    /** Accepts a mic invite: takes the seat at [position]. */
    fun handleAction(position: Int) {
        serviceBinder.value?.getService(RTCService::class.java)?.upMic(position)
    }

    fun setRtcAudioEnabled(enabled: Boolean) {
        serviceBinder.value?.getService(RTCService::class.java)?.setAudioEnabled(enabled)
    }

    /** Sets this user's room switches (take mic, speak, invite) and tells the room's observers. */
    fun updateRoomSwitches(allowUpMic: Boolean, allowSpeake: Boolean, allowInviteUpMic: Boolean) {
        val session = serviceBinder.value ?: return
        session.roomState?.apply {
            canTakeMicFlag = allowUpMic
            canSpeakFlag = allowSpeake
            inviting = allowInviteUpMic
        }
        session.notifyRoomChanged()
    }

    /** Opens the report dialog for this room with the room report reasons. */
    fun showRestrictedTip() {
        val id = roomInfo.value?.roomId ?: return
        val reasons = arrayListOf(
            R.string.lantaren_text_room_report_1, R.string.lantaren_text_room_report_2,
            R.string.lantaren_text_room_report_3, R.string.lantaren_text_room_report_4,
            R.string.report_reason_child_safety
        )
        AppRouter.navigation(AppRouter.dialogReport) {
            withIntegerArrayList("list", reasons)
            withString("reportId", id)
            withString("isRoom", "YES")
        }
    }

    /**
     * Tells the server whether the room is in the foreground. The API declares no call for it, so
     * nothing is sent.
     */
    fun updateRoomRole(roomId: String?, role: String) {
    }

    fun unsetPassword() {
        val id = roomId ?: return
        RetrofitManager2.getApiService().clearRoomPassword(id).subscribeRequest({
            roomInfo.value?.let { info ->
                info.passwordStatus = "NO"
                roomInfo.value = info
            }
        }).addTo(disposables)
    }

    fun setAdmin(userId: String) {
        val id = roomId ?: return
        RetrofitManager2.getApiService().addRoomManager(id, userId, "MANAGER").subscribeRequest().addTo(disposables)
    }

    fun kickUser(id: String, userId: String) {
        val room = roomId ?: id
        RetrofitManager2.getApiService().kickUserOutRoom(room, userId).subscribeRequest().addTo(disposables)
    }

    /**
     * Moves a user off the mic; only "DOWN" is sent by the user card. My own seat is left through
     * the RTC service (mic/down), another user's is freed with downMicUser, which needs an admin.
     */
    fun microOrderChange(userId: String, order: String, micNum: String) {
        val id = roomId ?: return
        if (order == "DOWN") {
            if (userId == UserBean.getUserBean()?.getId()) {
                serviceBinder.value?.getService(RTCService::class.java)?.downMic()
            } else {
                RetrofitManager2.getApiService().downMicUser(id, userId).subscribeRequest().addTo(disposables)
            }
        }
    }

    /** Opens or closes the mic of the seat that [userId] holds. */
    fun microSwitch(userId: String, open: Boolean) {
        val info = roomInfo.value ?: return
        val id = info.roomId ?: return
        val seat = info.micInfoList?.firstOrNull { it.user?.id == userId } ?: return
        val micNum = seat.micSeatPosition.toString()
        val api = RetrofitManager2.getApiService()
        (if (open) api.openMic(id, micNum) else api.closeMic(id, micNum)).subscribeRequest().addTo(disposables)
    }

    /** Opens the user card of [userId] over the room screen. */
    fun showUserCardDialog(userId: String?) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        val dialog = ARouter.getInstance().build("/module_lantaren/dialog/userCard")
            .withString("userId", userId)
            .navigation() as? DialogFragment ?: return
        dialog.show(activity.supportFragmentManager, "LantaRenCardDialog")
    }

    /**
     * A long press on a taken seat before a Baishun game starts. The code holds no request or
     * state for marking a seat's user as the game's bot, so nothing changes here.
     */
    fun checkGameBotAtMicSeat(mediaData: Any) {
    }

    /** Offset for the next load-more of recommended rooms: the rows loaded so far. */
    var recommendOffset = 0

    /** Loads the recommended rooms; offset 0 replaces the list, a later offset appends. */
    fun getLantaRenRecommendList(offset: Int) {
        RetrofitManager2.getApiService().getRecommendRoomsV2(offset, null, null).subscribeRequest({
            val data = it?.data
            recommendOffset = offset + (data?.recommendRoomVOList?.size ?: 0)
            recommendListData.value = MainVoiceRecommendListData(
                data?.recommendRoomVOList?.map { room ->
                    MainVoiceRecommendItem(MainVoiceRecommendListType.ROOM, room)
                },
                data?.hasNext == true,
                offset == 0,
            )
        }, { _, _ ->
            recommendListData.value = MainVoiceRecommendListData(null, false, offset == 0)
        }).addTo(disposables)
    }

    /** [setCollect] under the name the top bar's follow button uses. */
    fun followUser(roomId: String, follow: Boolean) = setCollect(roomId, follow)

    /** Follows or unfollows the room; on success followStatus carries the new state. */
    fun setCollect(roomId: String, collect: Boolean) {
        val status = if (collect) "FOLLOW" else "UN_FOLLOW"
        RetrofitManager2.getApiService().followRoom(roomId, status).subscribeRequest({
            followStatus.value = status
        }).addTo(disposables)
    }

    /** Sets the room's PK mode state ("OPEN" turns PK mode on). */
    fun updateRoomSetting(state: String) {
        RetrofitManager2.getApiService().updatePkModelState(roomId, state).subscribeRequest({}).addTo(disposables)
    }

    /** Loads the in-room game list; the activity shows it in the game list dialog. */
    fun getGameListForHomeEntry() {
        val channels = GsonUtils.toJson(
            listOf("sila", "baiyou", "mlg", "joyplay", "dopa", "hotgame", "fugames", "zeeone"),
        )
        RetrofitManager2.getApiService().getGamList(GamePost(channels))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.data?.let { games -> gameList.value = games } }, { })
            .addTo(disposables)
    }

    /** Sends a text to the room's chat: [preset] (the @-mention it starts with) is its formatName, and
     *  [badge] (the barrage switch's "barrage") sends it as a barrage too. */
    fun sendTextBarrage(text: String, preset: String?, badge: String?) {
        // The IM server confirms the message through the chat room's status observer, which then
        // shows it in this room's chat with the sender's user filled in.
        val chatRoomId = serviceBinder.value?.roomInfo?.imChatRoomId ?: return
        val attachment = BarrageTextAttachment().apply { data = BarrageMsgBean(text, null, preset, badge) }
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(chatRoomId, NimBarrageTextAttachment(attachment))
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
    }
}

/** Hands a lucky bag result addressed to this room on to the activity. */
internal suspend fun handleLuckyBag(viewModel: LantaRenViewModel, data: LuckyBagMessage.Data) {
    viewModel.messageFlow.emit(data)
}
