package com.selrevik.module_main.ui.fragment.userBackpack

// Marks the selected ride as in use and all others as not.
internal class SetBtnStateSelectCurrent(private val fragment: UserBackpackRidesFragment) : () -> Unit {
    /**
     * The adapter is not notified here, so rows show the new inUse values only after a later
     * refresh.
     */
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
