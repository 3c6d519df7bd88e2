/*
 * Handles a Boolean result: on true it removes the selected ride from the adapter's list, tells
 * the adapter which position went and which shifted, clears the selection and hides the bar.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

// On success removes the selected ride from the list and clears the selection.
internal class SetBtnStateRemoveSelected(private val fragment: UserBackpackRidesFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it as Boolean) {
            var index = -1
            fragment.adapter.mallList.forEach { mall->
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
                // An emptied list nulls rideList, so the fragment's observer hides the grid and
                // shows the empty layout.
                if (fragment.adapter.mallList.size <= 0){
                    fragment.viewModel.rideList.value = null
                }
            }
        }
    }
}
