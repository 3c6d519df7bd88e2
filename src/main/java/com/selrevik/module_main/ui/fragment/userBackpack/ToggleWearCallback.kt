/*
 * Moves the in-use flag to the selected item and sets every other item to "NO". It refreshes the
 * buttons and then redraws the whole grid so the worn state shows.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 用于切换佩戴回调
 */
class ToggleWearCallback(private val fragment: UserBackpackHomePageDecorationFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.adapter.mallList.forEach { item ->
            if (item?.id == fragment.selectedBean?.id) {
                item?.inUse = "YES"
                fragment.selectedBean?.inUse = "YES"
                fragment.setBtnState()
            } else {
                item?.inUse = "NO"
            }
        }
        fragment.adapter.notifyDataSetChanged()
    }

}
