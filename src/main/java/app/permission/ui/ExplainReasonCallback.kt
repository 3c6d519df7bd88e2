package app.permission.ui

/**
 * Called when permissions were denied but may be asked for again with a reason shown first.
 */
interface ExplainReasonCallback {
    fun onExplainReason(scope: ExplainScope, deniedList: List<String>)
}
