package com.selrevik.module_main.present

import app.model.BaseResult

/**
 * The constructor is protected and the class is final, so outside code cannot create one.
 */
internal class AccountSecurityPresentBindLoginForFacebook11 protected constructor() :
    (BaseResult?) -> Unit {
    override fun invoke(data: BaseResult?) {
        // Never expected to run; always fails.
        throw NullPointerException()
    }
}
