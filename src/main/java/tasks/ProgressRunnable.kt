package tasks

import com.lantaren.ui.activity.LantaRenMyLevelActivity

/**
 * Posted on the level screen's progress bar once the bar is laid out: moves the percent label
 * over the end of the filled part of the bar. The type is the poster's id (11 = level screen).
 */
class ProgressRunnable(
    private val progress: Int,
    private val type: Int,
    private val activity: LantaRenMyLevelActivity
) : Runnable {
    override fun run() {
        val bar = activity.binding.loadingBar
        val label = activity.binding.subtitleText
        val end = bar.left + bar.width * progress / 100
        label.translationX = (end - label.width / 2 - label.left).toFloat()
    }
}
