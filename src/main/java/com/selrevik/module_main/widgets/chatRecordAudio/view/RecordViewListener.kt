package com.selrevik.module_main.widgets.chatRecordAudio.view

/**
 * Told where the recording bar's cancel hint sits (in its parent's coordinates), so a release
 * over it cancels the recording.
 */
interface RecordViewListener {
    fun updateWaveform(left: Float, top: Float, right: Float, bottom: Float)
}
