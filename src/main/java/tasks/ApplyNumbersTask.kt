package tasks

import com.lantaren.ui.view.LuckyPoolNumberPanelView

/**
 * Posted by LuckyPoolNumberPanelView.displayDigits so the digits are applied after the new slots
 * have been laid out.
 */
class ApplyNumbersTask(
    private val panel: LuckyPoolNumberPanelView,
    private val values: ArrayList<Int>,
    private val animate: Boolean
) : Runnable {
    override fun run() {
        panel.applyNumbers(animate, values)
    }
}
