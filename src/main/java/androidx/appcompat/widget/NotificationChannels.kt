package androidx.appcompat.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The app's notification-channel helpers (API 26+): the two channels its notifications post to,
 * "high_system" (messages and service reminders) and "video_system" (calls), both high priority.
 */
object NotificationChannels {
    /** Marks the API 26 block; it has nothing to do. */
    @JvmStatic
    fun markApi26Block() {
    }

    /** The service-reminder channel, named [name]. */
    @JvmStatic
    fun serviceReminderChannel(name: String): NotificationChannel =
        NotificationChannel("high_system", name, NotificationManager.IMPORTANCE_HIGH)

    /** The call-reminder channel, named [name]. */
    @JvmStatic
    fun callReminderChannel(name: String): NotificationChannel =
        NotificationChannel("video_system", name, NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun enableVibration(channel: NotificationChannel) = channel.enableVibration(true)

    @JvmStatic
    fun enableLights(channel: NotificationChannel) = channel.enableLights(true)

    @JvmStatic
    fun showBadge(channel: NotificationChannel) = channel.setShowBadge(true)

    @JvmStatic
    fun setLockscreenPublic(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
