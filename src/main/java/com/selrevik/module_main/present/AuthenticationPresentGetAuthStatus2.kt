package com.selrevik.module_main.present

/**
 * Outside code cannot create one, since the constructor is protected and the class is final.
 */
internal class AuthenticationPresentGetAuthStatus2 protected constructor() :
    (Int, String) -> Unit {
    override fun invoke(integer: Int, s: String) {
        // Never expected to run; always fails.
        throw NullPointerException()
    }
}
