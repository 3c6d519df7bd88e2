package com.selrevik.module_main.ui.fragment.userBackpack

// Marks the selected ride as in use, all others as not, and refreshes the list.
internal class ListenerSelectCurrent(private val fragment: UserBackpackRidesFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.mallList.forEach {
            // Matched by id, so selectedBean is updated even if it is a separate object.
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
