package com.lantaren.ui.viewmodel

import com.emicaluclator.loancalculations.R
import kotlin.reflect.showToast
import app.model2.ApiResponse

/**
 * Ignores the response, null included, and only passes the clear-success string to showToast.
 */
@JvmField
val `RoomUserInfoViewModel$clearUserLantaRenCharm$1`: (ApiResponse<*>?) -> Unit =
    { showToast(R.string.lantaren_text_clear_success) }
