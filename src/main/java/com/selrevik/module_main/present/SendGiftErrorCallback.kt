package com.selrevik.module_main.present

import kotlin.reflect.showToast as toast
/**
 * Gift-send error handler: code 402 marks the view model unlocked instead of toasting, and every
 * other code shows its message.
 */
internal class SendGiftErrorCallback(private val viewModel: ChatGiftUnlockViewModel) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        if (code == 402) {
            viewModel.unlocked.value = true
        } else { 
            msg.toast()
        }

    }

}
