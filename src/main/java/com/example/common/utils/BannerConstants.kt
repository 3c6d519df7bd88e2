package com.example.common.utils

/** Link types of the banners the activity endpoints return. */
object BannerConstants {
    /** A banner that leads to a room. */
    const val LINK_FOLLOW_ROOM = "room"
}
