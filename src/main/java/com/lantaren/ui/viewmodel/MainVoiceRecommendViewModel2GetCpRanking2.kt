/*
 * Takes an error code and message, ignores both, and throws NullPointerException.
 */
package com.lantaren.ui.viewmodel

internal class MainVoiceRecommendViewModel2GetCpRanking2 protected constructor() : (Int, String) -> Any? {
    override fun invoke(code: Int, msg: String): Any? {
        throw NullPointerException()
    }
}
