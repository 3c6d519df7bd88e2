/*
 * Builds a high-priority, auto-cancelling notification. Its title comes from the text_from_video
 * string resource and its small icon is notification_small_logo. The work splits twice. First it
 * checks whether a bitmap was given, which decides if a large icon is set. Then the Android
 * version picks the framework builder below API 26 or the compat builder with the video_system
 * channel from API 26 on. Content text and content intent are set to null on every path.
 */
package com.example.common.utils

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.emicaluclator.loancalculations.R

class NotificationUtilOpenVideoCallNotification1 : Function1<Bitmap?, Unit> {

    override fun invoke(icon: Bitmap?) {
        icon?.let { bitmap ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below API 26 there are no channels, so setPriority is what decides how
                // prominently the notification shows. This path also stamps setWhen with the
                // current time, which the compat path does not.
                Notification.Builder(null)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentTitle(getStringRes(R.string.text_from_video))
                    .setLargeIcon(bitmap)
                    .setContentText(null)
                    .setAutoCancel(true)
                    .setContentIntent(null)
                    .setSmallIcon(R.mipmap.notification_small_logo)
                    .setWhen(System.currentTimeMillis())
                    .build()
            } else {
                // From API 26 the channel id video_system ties the notification to that channel,
                // and the channel's importance governs display in place of setPriority.
                NotificationCompat.Builder(null as Context, "video_system")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.mipmap.notification_small_logo)
                    .setContentTitle(getStringRes(R.string.text_from_video))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setContentIntent(null)
                    .setContentText(null)
                    .build()
            }
            throw NullPointerException()
        } ?: run {
            // Same two version paths as above, but without setLargeIcon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Notification.Builder(null)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentTitle(getStringRes(R.string.text_from_video))
                    .setContentText(null)
                    .setAutoCancel(true)
                    .setContentIntent(null)
                    .setSmallIcon(R.mipmap.notification_small_logo)
                    .setWhen(System.currentTimeMillis())
                    .build()
            } else {
                NotificationCompat.Builder(null as Context, "video_system")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.mipmap.notification_small_logo)
                    .setContentTitle(getStringRes(R.string.text_from_video))
                    .setAutoCancel(true)
                    .setContentIntent(null)
                    .setContentText(null)
                    .build()
            }
            throw NullPointerException()
        }
    }
}
