/*
 * Links a room presenter to the NetEase NIM chat room SDK. Four ChatRoomEventHandler observers, of
 * kinds 0 to 3, are registered for received messages, message status, kick-out and online status.
 * initListener fills chatRoomIds from roomInfo and then enters each room, so enterChatRooms has
 * nothing to do before it runs. release unregisters the same observer instances, resets the
 * chatting account and exits all chat rooms.
 */
package com.lantaren.services

import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomModeEnum
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.lantaren.base.BaseRoomPresenter

class NimChatRoomService : BaseRoomPresenter() {
    @JvmField val tag = "NimService"
    @JvmField val chatRoomService =
        NIMClient.getService(ChatRoomService::class.java) // im 聊天室服务
    @JvmField val chatRoomServiceObserver =
        NIMClient.getService(ChatRoomServiceObserver::class.java) // 聊天室消息监听
    @JvmField val msgService =
        NIMClient.getService(MsgService::class.java)
    @JvmField val authServiceObserver =
        NIMClient.getService(AuthServiceObserver::class.java) // 当前帐号

    /**
     * Ids not yet entered: each successful entry removes its id, so a later call to enterChatRooms
     * only retries the rooms that failed.
     */
    @JvmField val chatRoomIds = arrayListOf<String>() // 聊天室Id集合

    /**
     * The observers are kept in fields so that release passes the same instances when it
     * unregisters them.
     */
    @JvmField val messageObserver = ChatRoomEventHandler(this, 0)
    @JvmField val msgStatusObserver = ChatRoomEventHandler(this, 1)
    @JvmField val kickOutObserver = ChatRoomEventHandler(this, 2)
    @JvmField val onlineStatusObserver = ChatRoomEventHandler(this, 3)

    override fun initView() {
        msgService.setChattingAccount("all", SessionTypeEnum.P2P)
    }

    override fun initData() {}

    override fun initListener() {
        msgService.setChattingAccount("all", SessionTypeEnum.P2P)

        chatRoomServiceObserver.observeReceiveMessage(messageObserver, true)
        chatRoomServiceObserver.observeMsgStatus(msgStatusObserver, true)
        chatRoomServiceObserver.observeKickOutEvent(kickOutObserver, true)
        authServiceObserver.observeOnlineStatus(onlineStatusObserver, true)
        // Null ids are skipped. Equal ids are added twice, so the room is entered twice.
        roomInfo?.imChatRoomId?.let { chatRoomIds.add(it) }
        roomInfo?.allChannelImChatRoomId?.let { chatRoomIds.add(it) }
        enterChatRooms()
    }

    fun enterChatRooms() {
        // Iterates a copy, since successful entries are removed from the list
        chatRoomIds.toList().forEach {
            LogUtils.d("enterChatRoom , chatRoomId = $it")
            val callback = object : RequestCallback<EnterChatRoomResultData> {
                override fun onSuccess(result: EnterChatRoomResultData?) {
                    LogUtils.i(tag, "enterChatRoom onSuccess roomId = ${result?.roomId} ")
                    // The removal uses the id from the result, so a null roomId removes nothing.
                    chatRoomIds.remove(result?.roomId)
                }

                // Failures and exceptions only log, and the id stays in chatRoomIds.
                override fun onFailed(code: Int) {
                    LogUtils.i(tag, "enterChatRoom onFailed  code = $code")
                }

                override fun onException(exception: Throwable) {
                    LogUtils.i(tag, "enterChatRoom onException ")
                }
            }
            val data = EnterChatRoomData(it)
            // Results arrive asynchronously through the callback, so the loop starts every entry
            // without waiting.
            chatRoomService.enterChatRoomEx(data, 10).setCallback(callback)
        }
    }

    override fun release() {
        msgService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.P2P)
        chatRoomServiceObserver.observeReceiveMessage(messageObserver, false)
        chatRoomServiceObserver.observeMsgStatus(msgStatusObserver, false)
        chatRoomServiceObserver.observeKickOutEvent(kickOutObserver, false)
        authServiceObserver.observeOnlineStatus(onlineStatusObserver, false)
        // All chat rooms are left, but chatRoomIds is not cleared.
        chatRoomService.exitChatRooms(ChatRoomModeEnum.ALL)
        LogUtils.d(tag, "exitChatRoom 退出所有房间 ")
    }
}
