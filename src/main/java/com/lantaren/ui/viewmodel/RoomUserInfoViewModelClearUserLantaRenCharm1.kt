package com.lantaren.ui.viewmodel

import com.emicaluclator.loancalculations.R
import kotlin.reflect.abgaigar
import app.model2.ApiResponse

/**
 * Ignores the response, null included, and only passes the clear-success string to abgaigar.
 */
@JvmField
val `RoomUserInfoViewModel$clearUserLantaRenCharm$1`: (ApiResponse<*>?) -> Unit =
    { abgaigar(R.string.lantaren_text_clear_success) }
