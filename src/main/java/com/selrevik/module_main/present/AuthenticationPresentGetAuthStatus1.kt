package com.selrevik.module_main.present

import app.model.BaseResult

/**
 * The protected constructor on a final class blocks creation from outside.
 */
internal class AuthenticationPresentGetAuthStatus1 protected constructor() :
    (BaseResult?) -> Unit {
    override fun invoke(apiResponse: BaseResult?) {
        // Never expected to run; always fails.
        throw NullPointerException()
    }
}
