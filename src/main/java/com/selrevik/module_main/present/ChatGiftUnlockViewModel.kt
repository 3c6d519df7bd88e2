package com.selrevik.module_main.present

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import calratro.Chat1v1SendGiftParams

class ChatGiftUnlockViewModel : DisposableViewModel() {

    val toastMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val unlocked = MutableLiveData<Boolean>()

    fun sendGift(toUserId: String, giftId: String?) {
        // Unlocking sends exactly one gift, paid in GOLD, to a single receiver as a personal-chat
        // gift. Success sets unlocked; failure puts the error message in toastMessage. A null giftId
        // is sent as an empty id.
        RetrofitManager2.getApiService().sendGiftV2(
            Chat1v1SendGiftParams(
                giftId = giftId.orEmpty(), recvUserIdList = listOf(toUserId), sendNum = 1, giftSource = "GOLD", sendSource = "PERSONAL_CHAT"
            )
        ).subscribeRequest(
            { unlocked.value = true },
            { _, msg -> toastMessage.value = msg }
        )
    }
}
