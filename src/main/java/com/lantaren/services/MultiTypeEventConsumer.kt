/*
 * Delivers one kind of room event to its owning service, with the kind fixed at construction. A
 * reconnect or online heartbeat re-enters the current room through the API. Broadcast, jackpot-hit
 * and jackpot-pool payloads are emitted on callbacks of the owner, which is cast to the service
 * class each branch expects.
 */
package com.lantaren.services

import com.example.common.utils.encryptParams
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.BroadcastMsgBean
import com.lantaren.bean.LantaRenUserHeartBeatStatus
import com.lantaren.bean.msgattachments.BroadcastAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotPoolUpdateAttachment
import io.reactivex.functions.Consumer
import kotlin.reflect.subscribeRequest
/**
 * The owner must be the class its branch casts to, such as WsService for kind 0, or accept throws
 * ClassCastException.
 */
class MultiTypeEventConsumer(
    @JvmField val owner: BaseRoomPresenter,
    @JvmField val kind: Int,
) : Consumer<Any?> {
    override fun accept(data: Any?) {
        // Any kind other than 0, 1 or 2 handles a jackpot pool-size update.
        when (kind) {
            0 -> {
                // A null status matches neither online value, so no request is sent.
                val onlineStatus = data as LantaRenUserHeartBeatStatus?
                if (onlineStatus == LantaRenUserHeartBeatStatus.ReConnectOnline || onlineStatus == LantaRenUserHeartBeatStatus.Online) {
                    // With no room info or room id, nothing is sent.
                    val roomId = (owner as WsService).roomInfo?.roomId ?: return
                    // The room id is sent encrypted, and a failure shows no toast.
                    RetrofitManager2.getApiService().enterRoomByReconnectV2(roomId.encryptParams(), "roomIdEncrypt").subscribeRequest(
                        BindObserverInfoCallback(owner),
                        BindObserverCloseCallback(owner),
                        showToast = false,
                    )
                }
            }

            1 -> {
                // A null attachment or payload emits nothing, but a payload of another type fails
                // the cast.
                val msgBean = (data as BroadcastAttachment?)?.payload() as BroadcastMsgBean?
                msgBean?.let {
                    (owner as LantaRenInfoService).roomStateCallBack.emit(msgBean)
                }
            }

            // Here and in the last branch the cast is non-null, so null data throws, while a null
            // payload only skips the emit.
            2 -> {
                (data as LuckyTreasureJackpotHitAttachment).payload()?.let {
                    (owner as JackpotHitService).jackpotHitCallBack.emit(it)
                }
            }

            else -> {
                // 幸运奖池池子大小更新
                (data as LuckyTreasureJackpotPoolUpdateAttachment).payload()?.let {
                    (owner as LuckyTreasureJackpotService).jackpotPoolCallBack.emit(it)
                }
            }
        }
    }
}
