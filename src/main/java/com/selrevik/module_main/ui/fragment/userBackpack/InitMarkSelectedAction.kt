/*
 * The use button passes this to useItem: it marks entries with selectedBean's id as in use and all
 * others as not in use, then redraws the whole list.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 将选中商品标记为已使用
 */
internal class InitMarkSelectedAction(private val fragment: UserBackpackVipFragment) : () -> Unit {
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
