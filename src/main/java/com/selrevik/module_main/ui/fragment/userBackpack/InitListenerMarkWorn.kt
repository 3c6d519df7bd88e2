/*
 * Marks every list entry whose id equals the selected bean's id, and the selection itself, as
 * "YES". It reruns setBtnState on each match, sets all other entries to "NO", then rebinds the
 * whole grid.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 自定义 lambda 类：标记已佩戴
 */
internal class InitListenerMarkWorn(
    private val fragment: UserBackpackAvatarFrameFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter.mallList.forEach {
            if (it?.id == fragment.selectedBean?.id) {
                it?.inUse = "YES"
                fragment.selectedBean?.inUse = "YES"
                fragment.setBtnState()
            } else {
                it?.inUse = "NO"
            }
        }
        fragment.adapter.notifyDataSetChanged()
    }
}
