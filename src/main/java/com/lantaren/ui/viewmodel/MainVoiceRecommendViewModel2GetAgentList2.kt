/*
 * Its invoke takes no arguments and always throws NullPointerException.
 */
package com.lantaren.ui.viewmodel

internal class MainVoiceRecommendViewModel2GetAgentList2 protected constructor() : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
