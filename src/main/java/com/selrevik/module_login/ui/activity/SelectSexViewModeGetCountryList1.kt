/*
 * Function object from ApiResponse to Unit, built on Kotlin's Lambda base class with arity 0; its
 * constructor is protected.
 */
package com.selrevik.module_login.ui.activity

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

internal class SelectSexViewModeGetCountryList1 protected constructor() : Lambda<Unit>(0), (ApiResponse<*>) -> Unit {
    override fun invoke(apiResponse: ApiResponse<*>) {
        // Always throws a NullPointerException.
        throw NullPointerException()
    }
}
