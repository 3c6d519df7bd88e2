package app.permission.ui

/**
 * A step of a permission request; onConfirm runs when the user accepts the reason or settings dialog.
 */
interface ChainTask {
    fun onConfirm()
}
