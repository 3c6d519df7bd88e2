package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * Acts only when invoked with true.
 */
class RemoveSelectedAction(private val fragment: UserBackpackEntryBannerFragment) :  (Boolean) -> Unit {
    override fun invoke(invoke: Boolean) {
        if (invoke) {
            var index = -1
            fragment.adapter.dataList.forEach { mall ->
                if (mall?.id == fragment.selectedBean?.id) {
                    // The index comes from indexOf(selectedBean), so nothing is removed if that
                    // lookup returns -1.
                    index = fragment.adapter.dataList.indexOf(fragment.selectedBean)
                }
            }
            if (index != -1) {
                fragment.adapter.dataList.removeAt(index)
                fragment.adapter.notifyItemRemoved(index)
                // Rebinds the shifted positions after the removed row.
                fragment.adapter.notifyItemRangeChanged(index, fragment.adapter.dataList.size)
                fragment.selectedBean = null
                fragment.setBtnState()
                // An emptied list is published as null so the observer shows the empty layout.
                if (fragment.adapter.dataList.size <= 0) {
                    fragment. viewModel.entryBannerList.value = null
                }
            }
        }
    }
}
