package com.selrevik.module_main.present

/**
 * It cannot be created from outside, because the class is final with a protected constructor.
 */
internal class AccountSecurityPresentBindLoginForFacebook12 protected constructor() :
    (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        // Never expected to run; always fails.
        throw NullPointerException()
    }
}
