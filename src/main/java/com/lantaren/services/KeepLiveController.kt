/*
 * Chooses between two foreground services, a plain playback one and an RTC one, starts the chosen
 * one and stops both on release. initListener makes the first choice from the record-audio
 * permission check. It then subscribes two room event streams to handlers that can call
 * startKeepAliveService again, and stores those subscriptions in the presenter's disposables.
 * startKeepAliveService always stops both services before starting the chosen one, so a switch
 * does not leave the earlier service started by this controller.
 */
package com.lantaren.services

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.services.keeplive.PlayForegroundService
import com.lantaren.services.keeplive.RTCPlayForegroundService
import app.camerautil.ApmUtils

class KeepLiveController(openService: Service) : BaseRoomPresenter() {

    /**
     * Mirrors the argument of the last startKeepAliveService call; it stays false until
     * initListener runs.
     */
    var useRtc: Boolean = false

    val service: Service = openService

    // The room's event hub, which BaseRoomPresenter holds under the name this class gives its Service.
    private val roomEvents get() = (this as BaseRoomPresenter).service

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        // A granted result starts the RTC service; any other result, denied included, starts the
        // plain playback service.
        if (ApmUtils.checkOpPermission(service, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startKeepAliveService(true)
        } else {
            startKeepAliveService(false)
        }
        // A reconnect or a stream update that puts this user on a mic switches to the RTC service
        // (ReconnectMicHandler); otherwise the current service keeps running.
        roomEvents?.reconnectLantaRenCallBack?.let { reconnect ->
            ApmUtils.addDisposable(reconnect.subscribe(ReconnectMicHandler(this, 0)), disposables)
        }
        // Both streams use the same handler class, and the second argument, 0 or 1, tells the
        // handler which stream an event came from.
        roomEvents?.tipsEventCallBack?.let { reconnect ->
            ApmUtils.addDisposable(reconnect.subscribe(ReconnectMicHandler(this, 1)), disposables)
        }
    }

    fun startKeepAliveService(useRtc: Boolean) {
        // This is set before the start attempt, so it keeps the new value even if the start below
        // fails.
        this.useRtc = useRtc
        // Stopping both services, not just the opposite one, means a repeated call with the same
        // flag restarts that service.
        stopKeepAliveServices()
        val intent = if (useRtc) {
            Intent(service, RTCPlayForegroundService::class.java)
        } else {
            Intent(service, PlayForegroundService::class.java)
        }
        try {
            // From API 26 the intent goes through Api26Helpers rather than startService. Each
            // service then calls startForeground in onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                com.netease.nimlib.m.Api26Helpers.startForegroundService(service, intent)
            } else {
                service.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(
                KeepLiveController::class.java.getName(),
                "startService",
                e
            )
        }
    }

    fun stopKeepAliveServices() {
        val intent = Intent(service, PlayForegroundService::class.java)
        val rtcIntent = Intent(service, RTCPlayForegroundService::class.java)
        // Each stop has its own try, so a failure stopping the first service still lets the second
        // be stopped.
        try {
            service.stopService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            service.stopService(rtcIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun release() {
        stopKeepAliveServices()
    }

}
