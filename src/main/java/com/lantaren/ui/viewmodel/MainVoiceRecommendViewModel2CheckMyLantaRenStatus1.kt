/*
 * Success handler for the room-status request: it reads the response data as LantaRenInfoBean and
 * picks one of the two stored callbacks from its roomId.
 */
package com.lantaren.ui.viewmodel

import com.net.retrofit.bean.LantaRenInfoBean
import app.model2.ApiResponse

internal class MainVoiceRecommendViewModel2CheckMyLantaRenStatus1 constructor(val createRoomCallback: () -> Unit, val enterRoomCallback: (String) -> Unit) : (ApiResponse<*>?) -> Unit {
    override fun invoke(response: ApiResponse<*>?): Unit {
        // A null response, null data or null roomId all lead to createRoomCallback; data of any
        // other type makes this cast throw.
        val bean = response?.data as LantaRenInfoBean?
        val roomId = bean?.roomId
        // Enter the existing room, otherwise offer to create one
        if (roomId != null && roomId.length != 0) {
            this.enterRoomCallback.invoke(roomId)
        } else {
            this.createRoomCallback.invoke()
        }
    }
}
