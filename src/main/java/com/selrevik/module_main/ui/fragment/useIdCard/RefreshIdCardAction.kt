/*
 * Reloads the ID card list through the backpack view model, then raises the shared loading flag.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

class RefreshIdCardAction(private val fragment: UseIdCardFragment) : () -> Unit{
    override fun invoke() {
        fragment.userBackpackViewModel.getIdCardList()
        fragment.useIdCardViewModel.loading.setValue(true)
    }
}
