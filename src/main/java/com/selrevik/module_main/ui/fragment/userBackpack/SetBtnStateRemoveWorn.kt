/*
 * When flag is true, removes the selected item from the list and the grid, then clears the
 * selection. Once the list is empty, it sets avatarFrameList to null so the fragment's observer
 * shows the empty layout.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 自定义 lambda 类：设置按钮状态（使用成功后移除所选物品）
 */
internal class SetBtnStateRemoveWorn(
    private val fragment: UserBackpackAvatarFrameFragment
) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if (flag) {
            var position = -1
            fragment.adapter.mallList.forEach {
                if (it?.id == fragment.selectedBean?.id) {
                    position = fragment.adapter.mallList.indexOf(fragment.selectedBean)
                }
            }
            if (position != -1) {
                fragment.adapter.run {
                    mallList.removeAt(position)
                    notifyItemRemoved(position)
                    // Example: removing index 1 of three items rebinds from index 1 for the two
                    // items that remain.
                    notifyItemRangeChanged(position, mallList.size)
                }
                fragment.selectedBean = null
                fragment.setBtnState()
                if (fragment.adapter.mallList.isNotEmpty()) return
                fragment.viewModel.avatarFrameList.value = null
            }
        }
    }
}
