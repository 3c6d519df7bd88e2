package com.lantaren.ui.activity

class EmptyStateToggleB(private val activity: AgencyRoomListActivity) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        // Null and false both take the abhnrvbj branch; only true calls abejzrte.
        if (it == true) {
            activity.adapter.abejzrte()
        } else {
            activity.adapter.abhnrvbj()
        }
    }

}
