/*
 * Sets inUse to "YES" on each entry whose id matches the selected bean's id, and on the selection
 * itself, rerunning setBtnState per match. Every other entry gets "NO".
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 自定义 lambda 类：设置按钮状态（标记已佩戴）
 */
internal class SetBtnStateMarkWorn(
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
    }
}
