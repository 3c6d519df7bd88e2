package bridge

/** The screen a game page's JsBridge belongs to: it opens the charge dialog and closes itself when the page asks. */
interface JsHost {
    fun showChargeDialogIfNeeded()

    fun dismissAllowingStateLoss()
}
