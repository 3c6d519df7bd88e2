package com.selrevik.module_main.ui.activity

/** Router paths used by the gift-recipient screen. */
object RouteUtils {
    const val ACTIVITY_MINE_CHOOSE_THE_GIFT_SEND = "/module_mine/activity/chooseGiftSend"
}
