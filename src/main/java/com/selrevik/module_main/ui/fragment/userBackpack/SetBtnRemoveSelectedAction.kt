/*
 * When success is true, removes the selected entry, notifies the adapter from that position on,
 * clears selectedBean and hides the bar through setBtnState.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 移除选中项
 */
internal class SetBtnRemoveSelectedAction(private val fragment: UserBackpackVipFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            var position = -1
            fragment.adapter.mallList.forEach {
                if (it?.id == fragment.selectedBean?.id) {
                    // Position comes from indexOf(selectedBean), so it stays -1 unless an entry
                    // equal to selectedBean is in the list.
                    position = fragment.adapter.mallList.indexOf(fragment.selectedBean)

                }
            }
            if (position != -1) {
                fragment.adapter.mallList.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                fragment.adapter.notifyItemRangeChanged(position, fragment.adapter.mallList.size)
                fragment.selectedBean = null
                fragment.setBtnState()
                // all is true for an empty list and for one holding only the null placeholder; a
                // null vipList makes the fragment's observer show the empty layout.
                if (fragment.adapter.mallList.all { it == null }) {
                    fragment.viewModel.vipList.value = null
                }
            }
        }
    }
}
