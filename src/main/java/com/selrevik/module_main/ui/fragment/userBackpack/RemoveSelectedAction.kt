/*
 * Run with true, it removes the selected item from the adapter list, animates the removal, clears
 * the selection and hides the button bar; false does nothing.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

class RemoveSelectedAction(private val fragment: UserBackpackEntryBannerFragment) :  (Boolean) -> Unit {
    override fun invoke(invoke: Boolean) {
        if (invoke) {
            var index = -1
            fragment.adapter.mallList.forEach { mall ->
                if (mall?.id == fragment.selectedBean?.id) {
                    index = fragment.adapter.mallList.indexOf(fragment.selectedBean)
                }
            }
            if (index != -1) {
                fragment.adapter.mallList.removeAt(index)
                fragment.adapter.notifyItemRemoved(index)
                fragment.adapter.notifyItemRangeChanged(index, fragment.adapter.mallList.size)
                fragment.selectedBean = null
                fragment.setBtnState()
                // A list that holds only the null unopened-package placeholder counts as empty, so
                // entryBannerList becomes null and the observer shows the empty layout.
                if (fragment.adapter.mallList.all { it == null }) {
                    fragment. viewModel.entryBannerList.value = null
                }
            }
        }
    }
}
