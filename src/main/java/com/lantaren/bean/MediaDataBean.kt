package com.lantaren.bean

/**
 * The user on a game mic seat: the seat's game account id and the user's IM id.
 */
data class MediaDataBean(
    val gameAccId: String? = null,
    val neteaseUserId: Long? = null
)
