/*
 * Defines a function object over a nullable ApiResponse carrying GuildServiceResponse whose invoke
 * throws NullPointerException.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse
import app.model.GuildServiceResponse

internal class ApplyAgencyViewModelGetGuildService1 : (ApiResponse<GuildServiceResponse?>?) -> Unit {
    override fun invoke(p1: ApiResponse<GuildServiceResponse?>?) {
        throw NullPointerException()
    }
}
