/*
 * The wear button in setBtnState passes this to useItem: it sets inUse to YES on entries with
 * selectedBean's id and to NO elsewhere, refreshing the bar for each match.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 标记选中项为已使用
 */
internal class SetBtnMarkSelectedAction(private val fragment: UserBackpackVipFragment) : () -> Unit {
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
