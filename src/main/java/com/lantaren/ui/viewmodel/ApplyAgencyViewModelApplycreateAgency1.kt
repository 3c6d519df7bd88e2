/*
 * Defines a function object over a nullable ApiResponse whose invoke throws NullPointerException.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse

internal class ApplyAgencyViewModelApplycreateAgency1 : (ApiResponse<Any?>?) -> Unit {
    override fun invoke(p1: ApiResponse<Any?>?) {
        throw NullPointerException()
    }
}
