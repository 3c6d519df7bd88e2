/*
 * Performs one of many deferred jobs on a target object, chosen by the integer mode fixed at
 * construction, so one Runnable class carries many unrelated tasks. run() casts target to the type
 * its mode expects and acts on it directly: it resizes a nameplate layout, closes or completes
 * camera surfaces and futures, sends chat invites, calls into a WebView, advances lifecycle and
 * Room state, or relaunches an activity through relaunch(). Mode and target must be paired by the
 * caller, because each cast is unchecked and a mismatch throws ClassCastException. Modes outside 0
 * to 28 all fall to the EglRenderer branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dispatch

import surface.SurfaceEdge
import surface.PendingTask


import app.ui.task.Camera2ControlState

import androidx.core.app.ActivityRecreator
import abheojde.PostResumeRunnable
import abheojde.RecreateRunnable

import callback.CallbackHelper
import callback.PendingCallback

import app.model.H5Iso3CodeBean

import databinding.ModuleMainItemNameplateWallBinding

import result.ResultHolder

import app.chat.RoomSession
import app.chat.GameRoomSession

import request.ResponseListener
import request.RequestCallback2

import model.InviteIntoVoiceRoomBean as RoomShareInfo
import app.model2.VoiceGameInvite

import app.view.MultiCallback

import renlator.ActionDispatcher
import flag.ShowFlagHolder
import app.web.bridge.JsBridge
import app.device.DeviceInfo2
import download.DownloadStartListener

import android.app.Activity
import android.os.Build
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.`SurfaceRequest$abvqxjzf`
import androidx.camera.core.abbwzfjv_2
import androidx.camera.core.abnrxrle_2
import androidx.camera.core.abwwlqkv_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle

import com.blankj.utilcode.util.LogUtils
import com.bytedance.realx.video.EglRenderer
import com.emicaluclator.loancalculations.R
import com.example.common.utils.resolveUrl
import com.example.common.widget.GradientShadowTextView
import com.google.gson.Gson
import com.netease.nimlib.a.b
import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.tencent.aai.task.f
import com.selrevik.module_main.ui.attachments.InviteGameAttachment
import com.selrevik.module_main.ui.attachments.InviteIntoLantaRenAttachment

import java.util.Arrays

import kotlin.math.min

import tech.renlefen.gip.logger.SudLogger
import tech.renlefen.logger.LogUtils as SudLogUtils

/**
 * target is cast inside run() to whatever type mode selects; it is nullable only because mode 20
 * accepts null, and every other branch throws on a null target.
 */
class TaskRunner(val target: Any?, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Constants for frame item adjustment
                val binding = target as ModuleMainItemNameplateWallBinding
                val container = binding.ivNameplatePic
                val refWidth = 102f
                val refHeight = 24f
                val maxTextSize = 24f
                val minTextSize = 10f
                val endPadding = 15f

                val containerWidth = container.width
                val containerHeight = container.height

                // A view that has not been laid out reports a size of 0, and the whole resize is
                // then skipped, so this only has an effect after layout.
                if (containerWidth > 0 && containerHeight > 0) {
                    // Fits a 102:24 box inside the container: the height is the container height
                    // or the height the full width allows, whichever is smaller. Example: a 204x60
                    // container gives min(60, 204*24/102 = 48) = 48, so the width becomes
                    // 48*102/24 = 204.
                    val expectHeight = min(containerHeight.toFloat(), containerWidth * maxTextSize / refWidth)
                    val expectWidth = expectHeight * refWidth / maxTextSize
                    val itemBinding = binding.nameplateContent
                    val frameView = itemBinding.frame as FrameLayout
                    val layoutParams = frameView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = expectWidth.toInt()
                    layoutParams.height = expectHeight.toInt()
                    layoutParams.gravity = 17 // Gravity.CENTER
                    frameView.layoutParams = layoutParams

                    val textView = itemBinding.text as GradientShadowTextView
                    val textLayoutParams = textView.layoutParams as FrameLayout.LayoutParams
                    textLayoutParams.leftMargin = frameView.resources.getDimensionPixelSize(R.dimen.sw_40dp)
                    // The right margin scales 15 by the frame height over 24, so a height of 48
                    // gives 30 px, while the left margin stays a fixed dimension.
                    textLayoutParams.rightMargin = (endPadding * expectHeight / refHeight).toInt()
                    val expectContentWidth = expectWidth - textLayoutParams.leftMargin - textLayoutParams.rightMargin
                    // Clamped at zero so that margins wider than the frame never give a negative
                    // width, which layout params would read as MATCH_PARENT or WRAP_CONTENT.
                    textLayoutParams.width = if (expectContentWidth < 0) 0 else expectContentWidth.toInt()
                    textView.layoutParams = textLayoutParams
                    // The text size is 10/24 of the frame height in raw pixels, so a height of 48
                    // gives 20 px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, expectHeight * minTextSize / refHeight)
                }
            }

            1 -> {
                (target as abnrxrle_2).close()
            }

            2 -> {
                val request = target as PendingTask
                // The task is marked cancelled before dispatch so that dispatch already sees the
                // cancelled state.
                request.cancelled = true
                request.dispatch()
            }

            3 -> {
                val listener = target as `SurfaceRequest$abvqxjzf`
                listener.abzjqhgw()
            }

            4 -> {
                val surface = target as DeferrableSurface
                surface.abvqxjzf()
            }

            5 -> {
                val processor = target as SurfaceProcessorNode
                val outputSurfaces = processor.abushxwq
                // A null map means there are no output edges, and nothing is closed.
                if (outputSurfaces != null) {
                    for (item in outputSurfaces.values as Collection<SurfaceEdge>) {
                        // Checked for each edge: the close must happen on the main thread, and
                        // checkMainThread fails otherwise.
                        androidx.camera.core.impl.utils.Threads.checkMainThread()
                        item.surface.close()
                        // The flag is set after the close so the edge records that its surface is
                        // gone.
                        item.closed = true
                    }
                }
            }

            6 -> {
                SudLogUtils.file("RealSudGamePackageManager", "onDownloadStart")
                SudLogger.d(
                    "SudGIP BaseGamePackageManager", // the game SDK package manager's log tag; that class stays out of the build
                    "onDownloadStart"
                )
                val listener = target as DownloadStartListener
                listener.onDownloadStart()
            }

            7 -> {
                val cameraState = target as Camera2ControlState
                // Completes the waiting completer with null and clears it, so a second run finds
                // nothing and never sets it twice.
                cameraState.pendingCompleter?.let {
                    it.set(null)
                    cameraState.pendingCompleter = null
                }
            }

            8 -> {
                val manager = target as f
                f.abzjqhgw(manager)
            }

            9 -> {
                val captureSession = target as Camera2CameraImpl.abvqxjzf_2
                captureSession.abzjqhgw()
            }

            10 -> {
                val sessionProcessor = target as Camera2CameraImpl.abushxwq_2
                sessionProcessor.abzjqhgw()
            }

            11 -> {
                val resource = target as CallbackToFutureAdapter.SafeFuture<*>
                // Passing true also allows interrupting a computation that is already running, not
                // only cancelling a pending one.
                resource.cancel(true)
            }

            12 -> {
                relaunch(target as Activity)
            }

            13 -> {
                val payload = (target as PendingCallback.Holder).payload
                CallbackHelper.deliver(payload)
            }

            14 -> {
                b.abzjqhgw(target as NIMAIModelCallResult)
            }

            15 -> {
                val holder = target as ResultHolder
                val session = holder.host.session
                // Without a session there is no listener to dispose, so the call is skipped.
                if (session != null) {
                    session.listener.dispose()
                }
            }

            16 -> {
                val client = target as ActionDispatcher
                client.detachStream()
            }

            17 -> {
                val session = target as GameRoomSession
                // Sends one message per id in imIds, and an empty list sends nothing; the room
                // details are read again on each pass.
                for (userId in session.imIds) {
                    val messageService = session.msgService
                    val inviteAttachment = InviteGameAttachment()
                    val iconUrl = resolveUrl(session.roomGameIcon)
                    val roomGameName = session.roomGameName
                    val micMode = session.micMode
                    val roomId = session.roomId
                    val voiceGameInvite = VoiceGameInvite(roomId, roomGameName, iconUrl, micMode)
                    val attachmentData = inviteAttachment.attachmentData
                    attachmentData.data = voiceGameInvite
                    // Each invite goes to its user as a one-to-one (P2P) custom message that
                    // carries the attachment.
                    val message = MessageBuilder.createCustomMessage(
                        userId,
                        SessionTypeEnum.P2P,
                        inviteAttachment
                    )
                    message.setEnv("sawtna_voice_room_cb")
                    messageService.sendMessage(message, false)
                    // Pauses 10 ms between sends, which blocks whichever thread runs this task for
                    // about 10 ms per recipient.
                    Thread.sleep(10L)
                }
            }

            18 -> {
                val session = target as RoomSession
                // Works like mode 17 but uses the room cover and name, and each send reports its
                // outcome through MultiCallback(session, 4).
                for (userId in session.imIds) {
                    val attachment = InviteIntoLantaRenAttachment()
                    val coverUrl = resolveUrl(session.roomCover)
                    val roomId = session.roomId
                    val roomName = session.roomName
                    val roomShareInfo = RoomShareInfo(roomId, roomName, coverUrl)
                    val attachmentData = attachment.attachmentData
                    attachmentData.data = roomShareInfo
                    val message = MessageBuilder.createCustomMessage(userId, SessionTypeEnum.P2P, attachment)
                    message.setEnv("sawtna_voice_room_cb")
                    val service = session.msgService
                    service.sendMessage(message, false)
                        .setCallback(
                            MultiCallback(session, 4)
                        )
                    Thread.sleep(10L)
                }
            }

            19 -> {
                // Call H5 method
                val jsBridge = target as JsBridge
                val instanceName = "RuleJavaScriptInterface"
                val methodName = "getLangCode"
                val paramsObj = H5Iso3CodeBean(DeviceInfo2.language)
                val paramsJson = Gson().toJson(paramsObj)
                // Produces a call such as getLangCode('<json>'), where the Gson output of the
                // language bean is passed as a single-quoted string argument.
                val evaluateJavascript = "$methodName('$paramsJson')"
                LogUtils.i(
                    instanceName,
                    "callJsmethod=$methodName  pairs=$paramsJson"
                )
                // The null callback discards any value the page returns; WebView calls of this
                // kind must be made on the UI thread.
                jsBridge.webView.evaluateJavascript(evaluateJavascript, null)
            }

            20 -> {
                // This is the only branch that accepts a null target.
                val callback = target as RequestCallback2?
                if (callback != null) {
                    // The reference can yield null, and then no listener is notified.
                    val request = callback.callbackRef.get() as ResponseListener?
                    request?.onCompleted()
                }
            }

            21 -> {
                val holder = target as ShowFlagHolder
                if (!holder.shown) {
                    holder.shown = true
                }
            }

            22 -> {
                val activity = target as ComponentActivity
                activity.invalidateMenu()
            }

            23 -> {
                val holder = target as ComponentActivity.ReportFullyDrawnExecutorApi16Impl
                // Runs the stored runnable at most once and then clears it, so repeated runs do
                // nothing.
                holder.mRunnable?.run {
                    this.run()
                    holder.mRunnable = null
                }
            }

            24 -> {
                val runnable = target as FullyDrawnReporter
                // The lock plus the reportedFullyDrawn check mean only the first run invokes
                // reportFullyDrawn, with fullyDrawnReported() called right after it.
                synchronized(runnable.lock) {
                    if (!runnable.reportedFullyDrawn) {
                        runnable.reportFullyDrawn.invoke()
                        runnable.fullyDrawnReported()
                    }
                }
            }

            25 -> {
                val contextLogger = target as abwwlqkv_2
                // Under abhftwmi, abtxzjze is cleared and any waiting abaluour is removed from its
                // field before being handed to abxieqzw, so the field is already empty when that
                // call runs.
                synchronized(contextLogger.abhftwmi) {
                    contextLogger.abtxzjze = null
                    val pending = contextLogger.abaluour
                    if (pending != null) {
                        contextLogger.abaluour = null
                        contextLogger.abxieqzw(pending)
                    }
                }
            }

            26 -> {
                val contextLogger = target as abbwzfjv_2
                contextLogger.abghhqmz()
            }

            27 -> {
                val owner = target as androidx.lifecycle.ProcessLifecycleOwner
                // ON_PAUSE is sent only when no activity is resumed, and pauseSent records that it
                // went out.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs both no started activities and a pause already sent, which keeps
                // pause ahead of stop.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            28 -> {
                val db = target as androidx.room.InvalidationTracker
                // Takes mSyncTriggersLock and then the tracker lock, marks the tracker
                // uninitialized, sets every trigger state to false, flags that a sync is needed so
                // the next sync rebuilds them, and closes the cleanup statement if one exists.
                synchronized(db.mSyncTriggersLock) {
                    db.mInitialized = false
                    val resetInfoLock = db.mObservedTableTracker
                    synchronized(resetInfoLock) {
                        Arrays.fill(resetInfoLock.mTriggerStates, false)
                        resetInfoLock.mNeedsSync = true
                    }
                    db.mCleanupStatement?.close()
                }
            }

            else -> {
                // Reached by every mode other than 0 to 28, including negative values.
                val eglRenderer = target as EglRenderer
                EglRenderer.abzjqhgw(eglRenderer)
            }
        }
    }

    /**
     * Recreates the activity; below API 28 it first tries the reflective path through
     * ActivityRecreator when the pieces that path needs were found.
     */
    private fun relaunch(activity: Activity) {
        // An activity that is already finishing is left alone.
        if (activity.isFinishing) {
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        // On API 28 and later, recreate() is called directly.
        if (sdkInt >= 28) {
            activity.recreate()
            return
        }
        // Only API 26 and 27 call requestRelaunchActivity; lower levels still call recreate(), but
        // inside the callback setup below.
        val needsRelaunchCall = sdkInt == 26 || sdkInt == 27
        val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
        // Reflective relaunch; a plain recreate() follows whenever it is unavailable or fails
        val relaunched = run attempt@{
            // On 26 and 27 the relaunch method is required, and the attempt fails without it.
            if (needsRelaunchCall && relaunchMethod == null) {
                return@attempt false
            }
            // At least one of the performStopActivity variants must have been found.
            if (ActivityRecreator.performStopActivity3ParamsMethod == null && ActivityRecreator.performStopActivity2ParamsMethod == null) {
                return@attempt false
            }
            try {
                // A missing token or main-thread object also ends the attempt.
                val token = ActivityRecreator.tokenField[activity] ?: return@attempt false
                val activityThread = ActivityRecreator.mainThreadField[activity] ?: return@attempt false
                val application = activity.application
                val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                // The callbacks are registered, and PostResumeRunnable is queued on the main
                // handler, before the relaunch call, so that runnable runs only after the current
                // main-thread work.
                application.registerActivityLifecycleCallbacks(callbacks)
                val handler = ActivityRecreator.mainHandler
                handler.post(PostResumeRunnable(callbacks, token))
                try {
                    if (needsRelaunchCall) {
                        relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                    } else {
                        activity.recreate()
                    }
                } finally {
                    // Placed in finally so RecreateRunnable is queued even when the relaunch
                    // throws; it receives the application and the callbacks registered above.
                    handler.post(RecreateRunnable(application, callbacks))
                }
                true
            } catch (e: Throwable) {
                false
            }
        }
        if (!relaunched) {
            activity.recreate()
        }
    }
}
