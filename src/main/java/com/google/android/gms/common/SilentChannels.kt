package com.google.android.gms.common

import android.app.NotificationChannel

/**
 * The app's channel setup for its foreground-service notifications (API 26+): the ongoing room
 * notification is silent, so its channel plays no sound and does not vibrate.
 */
object SilentChannels {
    @JvmStatic
    fun removeSound(channel: NotificationChannel) = channel.setSound(null, null)

    @JvmStatic
    fun disableVibration(channel: NotificationChannel) = channel.enableVibration(false)
}
