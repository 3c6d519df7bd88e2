/*
 * Holds foreground state with an ongoing notification for real-time voice. On API 30+ the
 * foreground type includes the microphone when the record-audio permission is granted at start
 * time. The flow matches the plain playback service: a channel on API 26+, a notification with a
 * fallback, then startForeground and START_STICKY. It uses its own channel, its own id key and a
 * default id of 200. A failed startForeground raises the stored id and stops the service.
 */
package com.lantaren.services.keeplive

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import androidx.core.app.NotificationCompat
import app.platform.ApiCompat
import app.camerautil.ApmUtils
import java.lang.ref.WeakReference

/**
 * RTC 实时语音 前台服务
 */
class RTCPlayForegroundService : Service() {

    class RTCPlayBinder(service: RTCPlayForegroundService) : Binder()

    /**
     * Held weakly, so onBind rebuilds the binder after the old one has been collected.
     */
    var binderRef: WeakReference<RTCPlayBinder>? = null
    val channelId: String = "Echoly" + "_" + "RTC"
    val notificationIdKey: String = "RTCPlayForegroundService_NotificationID"
    /**
     * Read once when the instance is created. The key differs from the playback service's key, so
     * bumping one id never moves the other.
     */
    val notificationId: Int = SPUtils.getInstance("").getInt(notificationIdKey, 200)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.v("ForegroundService", "RTCForegroundService onStartCommand")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             // A channel failure is logged, and notification building continues.
             try{
                androidx.appcompat.widget.NotificationChannels.markApi26Block()
                val channel = ApiCompat.createChannel(channelId,channelId)
                channel.description = channelId
                com.google.android.gms.common.SilentChannels.removeSound(channel)
                com.google.android.gms.common.SilentChannels.disableVibration(channel)
                getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            }catch (e:Exception){
                LogUtils.e(this::class.java.getName(), "createNotificationChannel failed", e)
            }
        }

        // The API 26+ branch relies on the channel for sound, while the older branch clears sound
        // with setSound(null).
        val notification = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val builder = NotificationCompat.Builder(this, channelId)
                builder.setContentTitle(getString(R.string.lantaren_foreground_service_title))
                builder.setContentText(getString(R.string.lantaren_foreground_service_content))
                builder.setSmallIcon(R.mipmap.lantaren_music_title_icon)
                builder.build()
            } else {
                val builder = NotificationCompat.Builder(this, channelId)
                builder.setContentTitle(getString(R.string.lantaren_foreground_service_title))
                builder.setContentText(getString(R.string.lantaren_foreground_service_content))
                builder.setSound(null)
                builder.setSmallIcon(R.mipmap.lantaren_music_title_icon)
                builder.build()
            }
        } catch (e: Exception) {
            // Fixed text and a system icon keep the fallback free of app resources.
            LogUtils.e(this::class.java.getName(), "createNotification failed", e)
            val builder = NotificationCompat.Builder(this, channelId)
            builder.setContentTitle(getString(R.string.lantaren_foreground_service_title))
            builder.setContentText("Voice Service")
            builder.setSmallIcon(android.R.drawable.ic_notification_overlay)
            builder.build()
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Permission is checked each time the service starts, so a grant made after an
                // earlier start takes effect on the next start.
                val micPermission = ApmUtils.checkOpPermission(this, Manifest.permission.RECORD_AUDIO)
                val fgsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 在 Android 11+ 上，检查是否有麦克风权限，如果有则使用带麦克风的 type
                    if (micPermission == PackageManager.PERMISSION_GRANTED) {
                        // The two types are bit flags combined with or. For example, with
                        // permission granted the result holds both media playback and microphone,
                        // and without it only media playback.
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                    } else {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    }
                } else {
                    // API 29 uses the typed overload but passes 0, so no specific type is
                    // declared.
                    0
                }
                startForeground(
                    notificationId, notification, fgsType
                )
            } else {
                startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            // The next instance reads the raised value. For example, a failure at 200 stores 201,
            // and this instance stops itself.
            SPUtils.getInstance("").put(notificationIdKey, notificationId + 1)
            LogUtils.e(this::class.java.getName(), "startForeground failed", e)
            stopSelf()
        }
        // This is returned even after a failed startForeground, so the system may recreate the
        // service later.
        return START_STICKY
    }

    /**
     * When the system's foreground time limit runs out, the service stops instead of staying
     * started.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopSelf()
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A binder is built lazily and rebuilt only after the weak reference has cleared.
        if (binderRef?.get() == null) {
            binderRef = WeakReference(RTCPlayBinder(this))
        }
        return binderRef?.get()
    }

    override fun onDestroy() {
        // The notification is removed together with foreground state before the service is
        // destroyed.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
        LogUtils.v("ForegroundService", "RTCForegroundService onDestroy")
    }
}
