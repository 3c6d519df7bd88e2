/*
 * Runs after a removal result; on failure nothing changes. On success it finds the selected item's
 * index in the adapter list, removes it, and notifies the grid. It then clears the selection and
 * hides the buttons. If only null placeholders remain, it sets the ViewModel list to null, and the
 * list observer then shows the empty layout.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 用于移除选中项回调
 */
class RemoveSelectedCallback(private val fragment: UserBackpackHomePageDecorationFragment) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            var position = -1
            fragment.adapter.mallList.forEach { item ->
                if (item?.id == fragment.selectedBean?.id) {
                    position = fragment.adapter.mallList.indexOf(fragment.selectedBean)
                }
            }
            if (position != -1) {
                fragment.adapter.mallList.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                fragment.adapter.notifyItemRangeChanged(position, fragment.adapter.mallList.size)
                fragment.selectedBean = null
                fragment.setBtnState()
                if (fragment.adapter.mallList.all { it == null }) {
                    fragment.viewModel.homePageDecorationList.value = null
                }
            }
        }
    }
}
