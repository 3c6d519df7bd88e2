/*
 * Applies a room-info response to the service. The new data is copied into the existing room-info
 * object, and the gift-notification flag is updated. Then the listener is notified, and the mic
 * list and a reconnect message are dispatched. A null response or null data does nothing.
 */
package com.lantaren.services

import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.MicInfoAttachment
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment
import app.model2.ApiResponse

/**
 * 同步房间信息并派发麦位与重连消息
 */
internal class BindObserverInfoCallback(private val service: WsService) : (ApiResponse<LantaRenInfoBean>?) -> Unit {

    override fun invoke(response: ApiResponse<LantaRenInfoBean>?) {
        val roomInfo = if (response == null) null else response.data as LantaRenInfoBean?
        if (roomInfo != null) {
            // Copies every declared field reflectively into the object the service already holds,
            // so existing holders of that reference see the new values. Fields that throw are
            // skipped, and nothing is copied when the service has no room info.
            service.roomInfo?.run {
                val cls = LantaRenInfoBean::class.java
                for (field in cls.declaredFields) {
                    try {
                        field.isAccessible = true
                        field[this] = field[roomInfo]
                    } catch (e: Exception) {
                    }
                }
            }
            // Notifications default to enabled when the setting is missing.
            service.roomState?.giftEnabled =
                roomInfo.obviRiaSetting?.luckyGiftNotificationEnabled ?: true
            service.listener?.notifyRoomChanged()
            val baseAttachment = MicInfoAttachment().apply {
                data = MicInfoAttachment.Data(roomInfo.micInfoList?.toMutableList())
            }
            service.service?.dispatch(baseAttachment)
            service.service?.dispatch(
                ReconnectLantaRenAttachment().apply {
                    // Carries the service's own room-info object, refreshed above, rather than the
                    // response data.
                    data = service.roomInfo
                }
            )
        }
    }
}
