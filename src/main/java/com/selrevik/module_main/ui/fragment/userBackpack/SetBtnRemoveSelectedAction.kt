package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 移除选中项
 */
internal class SetBtnRemoveSelectedAction(private val fragment: UserBackpackVipFragment) : (Boolean) -> Unit {
    /**
     * On success, removes the selected item and hides the bar. On failure, nothing changes.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            var position = -1
            fragment.adapter.items.forEach {
                if (it?.id == fragment.selectedBean?.id) {
                    position = fragment.adapter.items.indexOf(fragment.selectedBean)

                }
            }
            if (position != -1) {
                fragment.adapter.items.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                // Rebinds the items after the removed position so their positions stay current.
                fragment.adapter.notifyItemRangeChanged(position, fragment.adapter.items.size)
                fragment.selectedBean = null
                fragment.setBtnState()
                // When the list is empty, setting vipItems to null makes the observer hide the
                // grid and show the empty layout.
                if (fragment.adapter.items.size <= 0) {
                    fragment.viewModel.vipItems.value = null
                }
            }
        }
    }
}
