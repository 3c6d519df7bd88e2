/*
 * Packs an integer type code, a receiver object and one argument into a single Runnable, so many
 * small jobs can be handed to anything that accepts a Runnable. The constructors only store the
 * three values and check nothing. In run(), the type code picks a branch that casts instance and
 * argument to the types that branch expects. The branch then calls a method on them, invokes a
 * callback, or passes both to a static helper. Codes 0 to 28 each have their own branch, and any
 * other code falls into the last branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.network.callback

import com.example.common.adapter.ViewBindingHolder2 as ViewHolder
import detection.DetectionHolder
import font.FontHelper
import gameroom.CameraFrameHook
import network.NetworkErrors
import request.RequestCallback2
import request.ResponseListener
import websocket.WebSocketClient

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.abbwzfjv_2
import androidx.camera.core.abvpnkju_2
import androidx.camera.core.abwutrim_2
import androidx.constraintlayout.motion.widget.ViewTransition as abejzrte_2
import androidx.lifecycle.DispatchQueue as absllqlh_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient as abbotzda_2
import androidx.room.InvalidationTracker.ObserverWrapper
import androidx.room.InvalidationTracker as abfyvvtr_2
import androidx.room.TransactionExecutor as abkpoowu_2

import com.bytedance.realx.video.EglRenderer
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.view.videoPhotoView.SimpleImageLoader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.netease.nimlib.apm.event.a_2
import com.netease.nimlib.biz.c.b_2
import com.lantaren.widgets.progressBar.cp.LantaRenCpProgressBar

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Random
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

import tech.renlefen.gip.core.network.detection.NetworkDetectionDetail
import tech.renlefen.gip.core.network.detection.NetworkDetectionDetailType
import tech.renlefen.gip.core.network.detection.NetworkDetectionStep
import tech.renlefen.logger.LogUtils

// Runs one of several captured tasks, chosen by type.
class CallbackRunnable : Runnable {

    /**
     * type selects the branch in run(); instance is the object acted on and argument is the value
     * handed to it, and both must match the types that branch casts to.
     */
    val type: Int
    val instance: Any?
    val argument: Any?

    constructor(type: Int, instance: Any?, argument: Any?) {
        // No validation happens here, so a wrong pairing of type, instance and argument only fails
        // later, with a ClassCastException inside run().
        this.type = type
        this.instance = instance
        this.argument = argument
    }

    /**
     * Fixes the code at 19, whose branch invokes complete with medias; code 18 runs identical
     * code, so either value gives the same result.
     */
    constructor(complete: (ArrayList<*>) -> Unit, medias: ArrayList<*>) {
        this.type = 19
        this.instance = complete
        this.argument = medias
    }




    override fun run() {

        // The casts are unchecked until they execute, so the thread that runs this object is the
        // one that sees any cast failure.
        when(type)
        {
            0 ->
            {
                // A null callback makes the branch a no-op, but argument is still expected to be
                // an IOException whenever the callback is present.
                var cb = instance as RequestCallback?
                if (cb != null) {
                    val e = argument as IOException
                    // The error code is derived from the exception, and the message joins "request
                    // error:" with the exception's toString().
                    val errorCode = NetworkErrors.errorCodeOf(e)
                    cb.onFailure(errorCode, "request error:" + e.toString())
                }
            }
            1 ->
            {
                var r = instance as RequestCallback2?
                if (r != null) {
                    val e = argument as IOException
                    val errorCode = NetworkErrors.errorCodeOf(e)
                    val result = "request error:" + e.toString()
                    // The listener is read through r.ref at run time, so if that reference yields
                    // null by then, the error result is built but delivered to no one.
                    var l = r.ref.get() as ResponseListener?
                    if (l != null) {
                        l.onResponse(NetworkErrors.errorResult(errorCode, r.requestId, result))
                    }
                }
            }
            2 ->
            {
                val detectionHolder = instance as DetectionHolder
                // When the holder has no current step, the detail is dropped instead of recorded.
                var d: NetworkDetectionStep? = detectionHolder.step
                if (d != null){
                    val detail = NetworkDetectionDetail()
                    // Each detail is stamped with the wall-clock time at which this runnable
                    // executes, not the time it was created.
                    detail.timestamp = System.currentTimeMillis()
                    detail.type = argument as NetworkDetectionDetailType
                    d.detailList.add(detail)
                }



            }
            3 ->
            {
                val bytes = argument as ByteArray
                val webSocket = instance as WebSocketClient
                // Any exception from dispatching the bytes is written to the file log and
                // swallowed, so the caller never sees a parse failure.
                try {
                    webSocket.handler.dispatch(bytes)
                } catch (e: Exception) {
                    LogUtils.file(
                        "SudGIPWebSocket",
                        "WebSocket解析数据发生了异常：" + LogUtils.getErrorInfo(e)
                    )
                }
            }
            4 ->
            {
                val v = instance as FontHelper.TypefaceCallback
                val args = argument as Typeface
                FontHelper.TypefaceCallback.deliverTypeface(v, args)
            }
            5 ->
            {
                val obj = instance as LantaRenCpProgressBar
                val current = argument as Int
                var size = LantaRenCpProgressBar.defaultValue
                val binding = obj.binding
                // The bar's usable width is the background width minus 4dp. For example, with a
                // 400px background and 4dp equal to 12px, the usable width is 388px.
                val totalWidth = binding.bgView.width -
                        DisplayUtils.dpToPx(
                            obj.context,
                            4.0f
                        )
                val params: ViewGroup.LayoutParams = binding.tvRightMenu.layoutParams
                // current is treated as a percentage. Multiplying before dividing keeps integer
                // precision, so 388 * 50 / 100 gives 194px and 388 * 33 / 100 gives 128px.
                params.width = totalWidth * current / 100
                binding.tvRightMenu.layoutParams = params
            }
            6 ->
            {
                val i = instance as androidx.camera.core.abushxwq_2
                val callback = argument as CameraFrameHook.Listener
                callback.onFrame(i)
            }
            7 ->
            {
                val v = instance as abvpnkju_2
                val dis = argument as abvpnkju_2?
                v.abxieqzw()
                // v's method always runs first; the second call happens only when dis is not null.
                dis?.abxieqzw()
            }
            8 ->
            {
                val j = instance as abwutrim_2
                val callback = argument as CameraFrameHook.Listener
                callback.onFrame(j)
            }
            9 ->
            {
                val v = instance as abbwzfjv_2.abushxwq_2
                val r = argument as SurfaceRequest
                v.abzjqhgw(r)
            }
            10 ->
            {
                val obj = instance as abejzrte_2
                val tags = argument as Array<View>

                // A value of -1 disables either step. When both are set to the same id, the tag
                // written just before is cleared again, because clearing runs second.
                if (obj.mSetsTag != -1) {
                    for (view in tags)
                        // Each view receives the current System.nanoTime() value under the set-tag
                        // id.
                        view.setTag(obj.mSetsTag, System.nanoTime())
                }
                if (obj.mClearsTag != -1) {
                    for (view in tags)
                        view.setTag(obj.mClearsTag, null)
                }

            }
            11 ->
            {
                val l = instance as absllqlh_2
                val r = argument as Runnable
                // drainQueue runs only after the runnable was accepted; a refused offer throws
                // IllegalStateException instead of dropping the task silently.
                if (l.queue.offer(r)) {
                    l.drainQueue()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }
            12 ->
            {
                val init = instance as ProfileInstallerInitializer
                val ctx = argument as Context

                val handler =
                    if ((Build.VERSION.SDK_INT) >= 28)
                        ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                    else
                        Handler(Looper.getMainLooper())


                val random = Random()
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999. Adding 5000 gives a
                // delay between 5000 and 5999 ms; a draw of 250 posts the write after 5250 ms.
                val delayMilliseconds = random.nextInt(Math.max(1000, 1))

                // Runs after a random delay of 5 to 6 seconds
                handler.postDelayed(
                    Runnable { ProfileInstallerInitializer.writeInBackground(ctx) },
                    delayMilliseconds + 5000L
                )
            }
            13 ->
            {
                val client = instance as abbotzda_2
                val strings = argument as Array<String>

                val tracker = (client.mInvalidationTracker as abfyvvtr_2)
                // The observers receive a copy, so they never share the caller's array.
                val tables = Arrays.copyOf(strings, strings.size)
                // The map stays locked for the whole loop, and entries whose observer is remote
                // are skipped.
                synchronized(tracker.mObserverMap) {
                    for (entry in tracker.mObserverMap) {
                        val key = entry.key
                        val value = entry.value
                        if (!key.isRemote) {
                            (value as ObserverWrapper).notifyByTableNames(tables)
                        }
                    }
                }
            }
            14 ->
            {
                val r = instance as Runnable
                val dbRef = argument as abkpoowu_2
                // The finally block runs dbRef.scheduleNext() even when r throws, and the exception
                // still propagates.
                try {
                    r.run()
                } finally {
                    dbRef.scheduleNext()
                }
            }
            15 ->
            {
                val obj = instance as EglRenderer
                val r = argument as Runnable
                // The EglRenderer instance and the runnable are passed unchanged to the static
                // helper; branches 16 and 17 do the same with a latch and a looper.
                EglRenderer.abvqxjzf(obj, r)
            }
            16 ->
            {
                val obj = instance as EglRenderer
                val r = argument as CountDownLatch
                EglRenderer.abxieqzw(obj, r)
            }
            17 ->
            {
                val obj = instance   as EglRenderer
                val r = argument as Looper
                EglRenderer.abjlthth(obj, r)
            }
            18 ->
            {
                // The cast to a function type is unchecked at runtime because of erasure, so a
                // wrong lambda type only fails when it is invoked.
                val callback = instance as (ArrayList<*>) -> Unit
                val medias = argument as ArrayList<*>
                callback.invoke(medias)
            }
            19 ->
            {
                val callback = instance as (ArrayList<*>) -> Unit
                val medias = argument as ArrayList<*>
                callback.invoke(medias)
            }
            20 ->
            {
                val vh = instance            as SimpleImageLoader
                val holder = argument as ViewHolder<*>
                // The view is looked up inside the holder's item view, and it is shown only if it
                // is found.
                holder.itemView.findViewById<View>(R.id.loadingView)?.visibility = View.VISIBLE
            }
            21 ->
            {
                val services = instance       as JobInfoSchedulerService
                val params = argument as JobParameters
                // Branches 21 to 28 each forward instance and argument, in that order, to a single
                // static helper on the matching class.
                JobInfoSchedulerService.abzjqhgw(services, params)
            }
            22 ->
            {
                val dispatcher = instance as AudioRendererEventListener.EventDispatcher
                val audioCodecName = argument as String
                // The codec name is passed through as given, with no null or empty check in this
                // branch.
                AudioRendererEventListener.EventDispatcher.abushxwq(dispatcher, audioCodecName)
            }
            23 ->
            {
                val observe = instance          as NetworkTypeObserver
                val listener = argument as NetworkTypeObserver.Listener
                NetworkTypeObserver.abzjqhgw(observe, listener)
            }
            24 ->
            {
                val dispatcher = instance       as VideoRendererEventListener.EventDispatcher
                val videoSize = argument as VideoSize
                // Branches 24, 25 and 26 all cast instance to the same dispatcher type, but each
                // passes a different argument type: VideoSize, String or Exception.
                VideoRendererEventListener.EventDispatcher.abxieqzw(dispatcher, videoSize)
            }
            25 ->
            {
                val dispatcher = instance as VideoRendererEventListener.EventDispatcher
                val videoCodecName = argument as String
                VideoRendererEventListener.EventDispatcher.abssgeeu(dispatcher, videoCodecName)
            }
            26 ->
            {
                val dispatcher = instance as VideoRendererEventListener.EventDispatcher
                val error = argument as Exception
                VideoRendererEventListener.EventDispatcher.abvqxjzf(dispatcher, error)
            }
            27 ->
            {
                val surfaceTexture = instance                as SphericalGLSurfaceView
                val surface = argument as SurfaceTexture
                // The view goes first and the SurfaceTexture second, matching the other forwarding
                // branches.
                SphericalGLSurfaceView.abvqxjzf(surfaceTexture, surface)
            }
            28 ->
            {
                val simpleFirebasePerfActivities = instance as a_2
                val activity = argument as Context
                a_2.abxieqzw(simpleFirebasePerfActivities, activity)
            }

            else ->
            {
                // Every code outside 0 to 28, including negative values, ends here, so a mistyped
                // code fails with a ClassCastException instead of being ignored.
                val client = instance                   as b_2
                val block = argument as com.netease.nimlib.biz.e.a_2
                b_2.abzjqhgw(client, block)
            }
        }


    }
}
