package com.lantaren.ui.dialog.lantaren

/**
 * Extra keys the user card puts on the routes it opens. The report dialog reads the reported
 * user's id under "reportId".
 */
object RouteKey {
    const val EXTRA_USER_ID = "userId"
    const val EXTRA_ROOM_ID = "roomId"
    const val EXTRA_TARGET_ROOM_ID = "reportId"
    const val EXTRA_CANDIDATE_OPEN_ID = "candidateOpenId"
    const val USER_NAME = "userName"
    const val nickname = "nickname"
    const val ROUTE_USER_ICON = "userIcon"
    const val ROUTE_USER_SIGN = "userSign"
    const val ROUTE_MEDAL_IMAGE = "medalImage"
    const val ROUTE_TARGET_TYPE = "targetType"
}
