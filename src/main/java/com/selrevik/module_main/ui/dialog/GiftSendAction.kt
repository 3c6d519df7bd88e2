/*
 * Implements a no-argument function that reports a successful gift send. It packs the ten
 * recipient and gift values into a GiftSendSuccessEvent, posts it on the default EventBus, and
 * then closes the dialog and its host activity.
 */
package com.selrevik.module_main.ui.dialog

import org.greenrobot.eventbus.EventBus as MessageBus
import events.GiftSendSuccessEvent

internal class GiftSendAction(
    private val dialog: SelectGiftDialog,
    private val userId: String?,
    private val userName: String?,
    private val userAvatar: String?,
    private val giftName: String?,
    private val giftIcon: String?,
    private val giftDays: String?,
    private val giftId: String?,
    private val cuteId: String?,
    private val langName: String?,
    private val resourceName: String?
) : () -> Unit {
    override fun invoke() {
        val event = GiftSendSuccessEvent(
            userId,
            userName,
            userAvatar,
            giftName,
            giftIcon,
            giftDays,
            giftId,
            cuteId,
            langName,
            resourceName
        )
        
        MessageBus.getDefault().post(event)
        // The event is posted before the dialog closes. dismissAllowingStateLoss still works after
        // state is saved, and finish is skipped once the dialog is detached, because activity is
        // then null.
        dialog.dismissAllowingStateLoss()
        dialog.activity?.finish()
    }
}
