package contract

import loading.BaseLoadingView

/** The problem-feedback screen (ProblemFeedbackActivity) as ProblemFeedbackPresent drives it. */
interface FeedbackView : BaseLoadingView {
    /** True while a report is being sent: the form is locked. */
    fun setInputEnabled(enabled: Boolean)

    /** The report was accepted; [result] is the server's message. */
    fun showSubmitResult(result: String?)
}
