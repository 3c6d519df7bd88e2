/*
 * Click action for the create-room header that navigates to the room-creation route.
 */
package com.lantaren.ui.fragment

import com.example.common.basemvvm.AppRouter

internal object RoomHeaderCreateAction : () -> Unit {
    override operator fun invoke() {
        AppRouter.navigate("/module_lantaren/activity/lantaren_create")
    }
}
