package com.lantaren.ui.viewmodel

import com.emicaluclator.loancalculations.R
import kotlin.reflect.showToast
import app.model2.ApiResponse

/**
 * Ignores the response, null included, and only passes the exit-success string to showToast.
 */
@JvmField
val `RoomUserInfoViewModel$kickUserOutRoom$1`: (ApiResponse<*>?) -> Unit =
    { showToast(R.string.lantaren_text_exit_success) }
