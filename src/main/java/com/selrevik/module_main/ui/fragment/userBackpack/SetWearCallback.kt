/*
 * Marks the selected item "YES" and every other listed item "NO". It refreshes the buttons on the
 * match but does not notify the adapter.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

/**
 * 用于设置佩戴回调
 */
class SetWearCallback(private val fragment: UserBackpackHomePageDecorationFragment): () -> Unit {

    override fun invoke() {
        fragment.adapter.mallList.forEach { item ->
            if (item?.id == fragment.selectedBean?.id) {
                item?.inUse = "YES"
                fragment.selectedBean?.inUse = "YES"
                fragment.setBtnState()
            } else item?.inUse = "NO"
        }
    }
}
