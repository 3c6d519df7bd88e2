package com.lantaren.ui.fragment

/**
 * abejzrte runs only on true. False and null both reach abhnrvbj.
 */
internal class InitListener3Function(private val fragment: LantaRenTransactionDetailsDiamondsFragment): (Boolean?) -> Unit {
    override fun invoke(state: Boolean?) {
        if (state == true) {
            fragment.adapter.abejzrte()
        } else {
            fragment.adapter.abhnrvbj()
        }
    }
}
