package com.selrevik.module_main.present

import com.emicaluclator.loancalculations.R
import kotlin.reflect.showToast as toast
import app.model2.ApiResponse
import app.model.ChatSendGiftResponse

/**
 * Gift-send success handler that copies the returned gold value, when present, into toastMessage,
 * then sets loading to true and toasts the success string.
 */
internal class SendGiftSuccessCallback(private val viewModel: ChatGiftUnlockViewModel) : (ApiResponse<ChatSendGiftResponse>?) -> Unit {
    override fun invoke(response: ApiResponse<ChatSendGiftResponse>?) {
        response?.data?.gold?.let { viewModel.toastMessage.value = it }
        viewModel.loading.value = true
        R.string.text_send_gift_success.toast()
    }

}
