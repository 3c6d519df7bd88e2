package task

/**
 * A screen that shows its start-up pop-ups one after another: a pop-up calls this when it closes.
 */
interface PendingTaskRunner {
    fun triggerNextPendingTask()
}
