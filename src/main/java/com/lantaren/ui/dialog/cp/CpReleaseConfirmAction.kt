/*
 * Both dismissals happen before onReleaseConfirmed runs, and that callback is skipped when null.
 */
package com.lantaren.ui.dialog.cp

//关闭加载框和当前弹框，再执行外部回调
internal class CpReleaseConfirmAction(val dialog: CPReleaseDialog) : () -> Unit {
    override fun invoke() {
        dialog.loadingDialog.dismissAllowingStateLoss()
        dialog.dismissAllowingStateLoss()
        dialog.onReleaseConfirmed?.invoke()
    }
}
