/*
 * Ignores the response, null included, and passes the open-mic success string to showToast.
 */
package com.lantaren.ui.viewmodel

import com.emicaluclator.loancalculations.R
import kotlin.reflect.showToast
import app.model2.ApiResponse

@JvmField
val `RoomUserInfoViewModel$setMicCloseVoice$1`: (ApiResponse<*>?) -> Unit =
    { showToast(R.string.lantaren_text_open_mic_success) }
