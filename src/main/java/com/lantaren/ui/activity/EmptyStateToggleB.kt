package com.lantaren.ui.activity

class EmptyStateToggleB(private val activity: AgencyRoomListActivity) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        // Null and false both take the loadMoreEnd branch; only true calls loadMoreComplete.
        if (it == true) {
            activity.adapter.loadMoreComplete()
        } else {
            activity.adapter.loadMoreEnd()
        }
    }

}
