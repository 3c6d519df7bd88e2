package com.example.common.widget.playresource

/**
 * Posted callback: mode 0 reports finish, 1 reports a repeat, and any other value reports a start.
 */
internal class PlayMp4SvgaTask(
    private val view: PlayMp4SvgaResourceView,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Modes 0 and 1 also move on to the next item; nothing happens while a state is pending
        when (mode) {
            0 -> {
                // pendingState is read when the task runs, not when it was posted.
                if (view.pendingState == null) {
                    view.playAnimListener?.onFinish()
                    view.playNext()
                }
            }
            1 -> {
                if (view.pendingState == null) {
                    view.playAnimListener?.onRepeat()
                    view.playNext()
                }
            }
            else -> {
                if (view.pendingState == null) {
                    view.playAnimListener?.onStart()
                }
            }
        }
    }
}
