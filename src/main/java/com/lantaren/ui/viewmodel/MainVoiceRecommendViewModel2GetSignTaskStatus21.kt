/*
 * Maps a sign flag to an entry state: true gives SHOW_SIGNED and false gives SHOW_UNSIGNED. The
 * single companion INSTANCE is the mapper used by GetSignTaskStatus2.
 */
package com.lantaren.ui.viewmodel

internal class MainVoiceRecommendViewModel2GetSignTaskStatus21 constructor() : (Boolean) -> MainVoiceRecommendViewModel2.EntryState {
    override fun invoke(isSigned: Boolean): MainVoiceRecommendViewModel2.EntryState {
        return if (isSigned) MainVoiceRecommendViewModel2.EntryState.SHOW_SIGNED else MainVoiceRecommendViewModel2.EntryState.SHOW_UNSIGNED
    }

    companion object {
        @JvmField
        val INSTANCE = MainVoiceRecommendViewModel2GetSignTaskStatus21()
    }
}
