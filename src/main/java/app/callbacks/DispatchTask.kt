/*
 * Bundles a task id with a receiver and an argument, and on run() switches on the id, casts both
 * to the types that branch expects, and performs one short action on them. The ids cover camera
 * surface setup, preview stream state, image capture results, animation queues, JavaScript
 * evaluation, session error reporting and renderer hand-offs. The capture branches 14, 15, 16 and
 * 17 check the main thread and then post a new DispatchTask (20, 22, 21 and 19) to the capture
 * callback holder's executor. Every id from 29 upward, and any negative id, falls into the final
 * branch, and a receiver or argument of the wrong type fails its cast with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.callbacks

import app.web.bridge.EvalResultCallback
import app.web.bridge.JsBridge
import app.view.MultiCallback
import camerastate.CameraHost
import capture.CallbackRegistry
import capture.CaptureCallbackHolder
import capture.CaptureOwner
import capture.RoomCallbacks
import renlator.ActionDispatcher
import doubao.DoubaoCaller
import doubao.DoubaoSession
import app.camerautil.ApmUtils
import futures.FutureUtils
import futures.FutureUtils as RecordingCallback
import preview.ControllerFunction
import preview.ControllerListener
import preview.SurfaceState
import gameroom.CameraFrameHook

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.abjlthth_2
import androidx.camera.core.abnrxrle_2
import androidx.camera.core.abojawnj_2
import androidx.camera.core.Logger
import androidx.camera.core.abxoqzra_2
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.Threads
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.core.util.Preconditions

import com.example.common.utils.DisplayUtils
import com.ss.bytertc.engine.mediaio.CountDownLatchI420Buffer
import com.ss.bytertc.engine.mediaio.SurfaceEglRender
import com.ss.bytertc.engine.mediaio.TextureEglRenderer
import com.tencent.aai.task.a
import com.tencent.aai.task.f
import com.lantaren.widgets.progressBar.actRocket.LantaRenActRocketProgressBar
import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView

import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

// DispatchTask.kt — 统一调度任务
class DispatchTask(val taskId: Int, val receiver: Any, val argument: Any) : Runnable {
    /**
     * Each branch returns on its own, so no branch falls through into the code of another id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The id picks the branch, and receiver and argument must match the types that branch
        // casts them to; the cast is the only check.
        when (taskId) {
            // Registers a new output through the binding, runs on the session executor, and gets
            // back a surface that is then tracked in the conversation and the session.
            0 -> {
                val session: CameraSession = receiver as CameraSession
                val defaultExecutor = session.executor
                val overdrawBinding = argument as abnrxrle_2
                // The close consumer is built with the same session and binding, so closing the
                // output can find this entry in binderSurfaces again.
                val newSurface = overdrawBinding.abbwzfjv(defaultExecutor, OutputCloseConsumer(0, session, overdrawBinding))
                val conversation = session.conversation
                // The conversation is enabled and flushed before its surface map is read, so the
                // map is current when the new surface is checked.
                conversation.setEnabled(true)
                conversation.flush()
                val surfaceStates = conversation.surfaceStates
                // A surface that already has a state keeps it, and only a surface not yet present
                // gets GlUtils.defaultState.
                if (!surfaceStates.containsKey(newSurface)) {
                    surfaceStates[newSurface] = GlUtils.defaultState
                }
                session.binderSurfaces[overdrawBinding] = newSurface
                return
            }

            1 -> {
                (receiver as CameraSession).pendingSnapshots.add(argument as PendingSnapshot)
                return
            }

            // Serves a SurfaceRequest by wrapping the conversation's texture id in a
            // SurfaceTexture and handing the request a Surface built on it.
            2 -> {
                val session = receiver as CameraSession
                // frameCount goes up by one for each request served here, whether or not the
                // request later takes the surface.
                session.frameCount++
                val conversation = session.conversation
                conversation.setEnabled(true)
                conversation.flush()
                val textureId = conversation.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                val request = argument as SurfaceRequest
                val resolution: Size = request.abvqxjzf
                // The buffer is sized to the request's resolution before the Surface is made, so
                // the first frames already match, for example 1920 by 1080 for a 1920x1080
                // request.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val executor = session.executor
                request.provideSurface(surface, executor, SurfaceRequestCallback(session, surfaceTexture, surface))
                // Frame callbacks go to the session on its own handler, so their thread does not
                // depend on the thread that runs this task.
                surfaceTexture.setOnFrameAvailableListener(session, session.handler)
                return
            }

            3 -> {
                val stateHolder = receiver as CameraFrameHook
                (argument as AtomicReference<Consumer<Any>>).get().accept(abjlthth_2(stateHolder))
                return
            }

            4 -> {
                val view = receiver as SendGiftTrajectoryGLTextureView
                val pendingAnimation = argument as SendGiftTrajectoryGLTextureView.PendingAnimation
                val zeroValue = SendGiftTrajectoryGLTextureView.ZERO_VALUE
                // A view that is released or not yet ready drops the animation outright; it is
                // neither queued nor counted.
                if (view.released.get() || !view.ready) {
                    return
                }
                // Until the renderer is ready, animations wait in pendingAnimations, and the
                // renderer gets them directly once it is ready.
                if (!view.renderer.isReady()) {
                    view.pendingAnimations.add(pendingAnimation)
                } else {
                    view.renderer.enqueue(pendingAnimation)
                }
                // pendingCount goes up for both paths, and rendering is then started.
                view.pendingCount++
                view.startRendering()
                return
            }

            // Tears down the renderer and the queued animations, and then releases whoever waits
            // on the latch.
            5 -> {
                val view = receiver as SendGiftTrajectoryGLTextureView
                val countDownLatch = argument as CountDownLatch
                try {
                    view.renderer.dispose()
                    view.pendingAnimations.clear()
                    view.pendingCount = 0
                    return
                } finally {
                    countDownLatch.countDown()
                }
            }

            6 -> {
                val companion = JsBridge.Companion
                val jsBridge: JsBridge = receiver as JsBridge
                val callFunc = argument as String

                // The result of the script is passed to EvalResultCallback, which is bound to the
                // same bridge.
                val eval = EvalResultCallback(jsBridge)
                // The argument string is evaluated as JavaScript in the bridge's WebView.
                jsBridge.webView.evaluateJavascript(callFunc, eval)
                return
            }

            7 -> {
                f.abvqxjzf(receiver as f, argument as a)
                return
            }

            8 -> {
                val doubaoSession = (receiver as DoubaoCaller).session
                // The exception's text goes into the message after a fixed code of -1, and the
                // error is reported before the releaser closes.
                doubaoSession.callback.onError(RuntimeException("doubao error code:-1  msg:${argument as Exception}"))
                doubaoSession.releaser.close()
                return
            }

            9 -> {
                val doubaoSessionT = receiver as DoubaoSession

                // The throwable is reported as it is, with no wrapping, and the releaser closes
                // afterwards, the same order as id 8.
                doubaoSessionT.callback.onError(argument as Throwable)
                doubaoSessionT.releaser.close()
                return
            }

            10 -> {
                // Waits on the surface's termination future, then logs and rethrows if that wait
                // fails.
                val deferrableSurface = receiver as DeferrableSurface
                val stackTraceString = argument as String
                val placeholderSize: Size = DeferrableSurface.abxxcgxq
                try {
                    deferrableSurface.abvzhyku.get()
                    // On normal completion the static counter is decremented, and the new count is
                    // passed on with the other counter's value and a fixed text.
                    deferrableSurface.abvzhyku(
                        DeferrableSurface.abcixpca.decrementAndGet(),
                        DeferrableSurface.abfyvvtr.get(),
                        "Surface terminated"
                    )
                    return
                } catch (th: Exception) {
                    // The stack trace string given as the argument is attached to the log entry,
                    // to show where the surface came from.
                    Logger.e(
                        "DeferrableSurface",
                        "Unexpected surface termination for $deferrableSurface" + "\nStack Trace:\n" + stackTraceString
                    )
                    // The closed flag and use count are read under the surface's lock, so the
                    // exception message shows a consistent pair, and the original exception is
                    // kept as its cause.
                    synchronized(deferrableSurface.abzjqhgw) {
                        val iUseCount: Int = deferrableSurface.abvqxjzf
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface,
                                java.lang.Boolean.valueOf(deferrableSurface.abushxwq),
                                iUseCount
                            ), th
                        )
                    }
                }
            }

            11 -> {
                val donaterHost = receiver as CameraHost
                // The start request is handed to the host's starter with nothing else done here.
                donaterHost.starter.start(argument as CameraHost.StartRequest)
                return
            }

            // Maps a camera state event to the controller's stream handling, and does so only
            // while the start request is still active.
            12 -> {
                val startRequest = receiver as CameraHost.StartRequest
                if (startRequest.isActive.get()) {
                    val event = argument as CameraHost.StateEvent
                    val uiStreamState: PreviewView.StreamState = PreviewView.StreamState.IDLE

                    val captureContext = startRequest.controller
                    val eventReady: CameraInternal.State = event.state
                    // Closing and released states reset the stream state to IDLE, and if a start
                    // was running, its future is cancelled without interrupt and cleared.
                    if (eventReady == CameraInternal.State.CLOSING || eventReady == CameraInternal.State.CLOSED || eventReady == CameraInternal.State.RELEASING || eventReady == CameraInternal.State.RELEASED) {
                        captureContext.abzjqhgw(uiStreamState)
                        if (captureContext.abxieqzw) {
                            captureContext.abxieqzw = false
                            val dataText = captureContext.abvzhyku
                            if (dataText != null) {
                                dataText.cancel(false)
                                captureContext.abvzhyku = null
                            }
                        }
                    } else if (eventReady == CameraInternal.State.OPENING || eventReady == CameraInternal.State.OPEN || eventReady == CameraInternal.State.PENDING_OPEN) {
                        val started = captureContext.abxieqzw
                        if (!started) {
                            captureContext.abzjqhgw(uiStreamState)
                            val arrayList = ArrayList<Any>()
                            val cameraErrorListener = captureContext.abzjqhgw

                            // The start future comes from ActionDispatcher in mode 2 with the
                            // error listener and an empty list, and two ControllerFunction
                            // transforms are then chained onto it on the default executor.
                            val futuresToCompletableFuture = RecordingCallback.wrap(
                                CallbackToFutureAdapter.getFuture(ActionDispatcher(captureContext, 2, cameraErrorListener, arrayList))
                            )
                            val uiStreamMapper = ControllerFunction(captureContext)
                            val chainAfterNext = FutureUtils.transform(futuresToCompletableFuture, uiStreamMapper, ApmUtils.defaultExecutor)
                            val onUiComplete = ControllerFunction(captureContext)
                            val part4 = FutureUtils.transform(chainAfterNext, MultiCallback(onUiComplete, 2), ApmUtils.defaultExecutor)
                            // The end of the chain is stored so a later close event can cancel it.
                            captureContext.abvzhyku = part4
                            val right = ControllerListener(captureContext, arrayList, cameraErrorListener)
                            part4.addListener(FutureUtils.Listener(part4, right), ApmUtils.defaultExecutor)
                            // The flag is set only after the chain and its listener are in place.
                            captureContext.abxieqzw = true
                        }
                    }
                    return
                }
                return
            }

            13 -> {
                (receiver as CallbackToFutureAdapter.Completer<Any?>).set(null)
                (argument as CallbackToFutureAdapter.SafeFuture<*>).cancel(true)
                return
            }

            14 -> {
                val imageCaptureContext = receiver as CaptureOwner
                val imageCaptureCallbacks = imageCaptureContext.callbacks

                // The capture result handlers here must run on the main thread, and
                // checkMainThread() throws otherwise.
                Threads.checkMainThread()
                val isClosed = imageCaptureCallbacks.isClosed
                argument as abojawnj_2
                // Once the callbacks are closed, the image is closed here and not delivered.
                if (isClosed) {
                    argument.close()
                    return
                } else {
                    // Delivery requires that the capture result future is already done, and
                    // finish() runs before the callback is posted.
                    Preconditions.checkState(
                        imageCaptureCallbacks.result.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    imageCaptureCallbacks.finish()
                    val executor = imageCaptureCallbacks.callbackHolder
                    // The image goes to id 20 on the callback holder's own executor.
                    val runnable: Runnable = DispatchTask(20, executor, argument)
                    executor.executor().execute(runnable)
                    return
                }
            }

            15 -> {
                val imageCaptureContext = receiver as CaptureOwner
                val imageCaptureCallbacks = imageCaptureContext.callbacks
                Threads.checkMainThread()
                // When the callbacks are closed, the result is dropped with no other action.
                if (!imageCaptureCallbacks.isClosed) {
                    Preconditions.checkState(
                        imageCaptureCallbacks.result.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    imageCaptureCallbacks.finish()
                    val executor = imageCaptureCallbacks.callbackHolder
                    // The result is forwarded to id 22, which hands it to the error callback.
                    val runnable: Runnable = DispatchTask(22, executor, argument as abxoqzra_2.abjlthth_2)
                    executor.executor().execute(runnable)
                    return
                }
                return
            }

            16 -> {
                val imageCaptureContext = receiver as CaptureOwner
                val imageCaptureCallbacks = imageCaptureContext.callbacks
                Threads.checkMainThread()
                if (!imageCaptureCallbacks.isClosed) {
                    // Unlike ids 14, 15 and 17, this path neither checks the result future nor
                    // calls finish(), and the bitmap goes to id 21.
                    val runnable = DispatchTask(21, imageCaptureCallbacks.callbackHolder, argument as Bitmap)
                    imageCaptureCallbacks.callbackHolder.executor().execute(runnable)
                    return
                }
                return
            }

            17 -> {
                val imageCaptureContext = receiver as CaptureOwner
                val imageCaptureCallbacks = imageCaptureContext.callbacks

                Threads.checkMainThread()
                if (!imageCaptureCallbacks.isClosed) {
                    Preconditions.checkState(
                        imageCaptureCallbacks.result.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    // The error is posted only after finish(), so the callback side cannot see the
                    // capture as still open.
                    imageCaptureCallbacks.finish()
                    val captureOwnerT = argument as ImageCaptureException

                    Threads.checkMainThread()
                    val captureCallbackHolder = imageCaptureCallbacks.callbackHolder
                    captureCallbackHolder.executor().execute(DispatchTask(19, captureCallbackHolder, captureOwnerT))
                    return
                }
                return
            }

            18 -> {
                val roomRepositoryT = receiver as CallbackRegistry
                // The callbacks object is removed from the registry's listener collection.
                roomRepositoryT.listeners.remove(argument as RoomCallbacks)
                return
            }

            19 -> {
                val captureCallbackHolder = receiver as CaptureCallbackHolder
                val hasSuccessCallback = captureCallbackHolder.successCallback() != null
                val hasErrorCallback = captureCallbackHolder.errorCallback() != null
                val captureOwnerT = argument as ImageCaptureException
                // Exactly one of the success callback and the error callback may be set, and only
                // the error callback receives the exception.
                if (hasSuccessCallback && !hasErrorCallback) {
                    val successCallback = captureCallbackHolder.successCallback()
                    Objects.requireNonNull(successCallback)
                    return
                } else if (hasErrorCallback && !hasSuccessCallback) {
                    val errorCallback = captureCallbackHolder.errorCallback()
                    Objects.requireNonNull(errorCallback)
                    errorCallback.abzjqhgw(captureOwnerT)
                    return
                } else {
                    // Having both callbacks set, or neither, is treated as an invalid setup.
                    throw IllegalStateException("One and only one callback is allowed.")
                }
            }

            20 -> {
                val successCallback = (receiver as CaptureCallbackHolder).successCallback()
                Objects.requireNonNull(successCallback)
                Objects.requireNonNull(argument as abojawnj_2)
                return
            }

            21 -> {
                val captureCallbackHolder = receiver as CaptureCallbackHolder
                if (captureCallbackHolder.errorCallback() != null) {
                    captureCallbackHolder.errorCallback()
                    return
                } else if (captureCallbackHolder.successCallback() != null) {
                    captureCallbackHolder.successCallback()
                    return
                } else {
                    return
                }
            }

            22 -> {
                // requireNonNull makes a missing error callback fail at once, before the result is
                // passed to it.
                val errorCallback = (receiver as CaptureCallbackHolder).errorCallback()
                Objects.requireNonNull(errorCallback)
                Objects.requireNonNull(argument as abxoqzra_2.abjlthth_2)
                errorCallback.abvqxjzf(argument)
                return
            }

            23 -> {
                (receiver as PreviewView.abzjqhgw).`this$0`.abcixpca.abzjqhgw(argument as SurfaceRequest)
                return
            }

            24 -> {
                // Detaches a surface request and its stream from the surface state.
                val surfaceState = receiver as SurfaceState
                val surfaceRequest = surfaceState.surfaceRequest
                // Request and target are cleared only when the stored request is this same
                // instance, so an older request cannot clear a newer one.
                if (surfaceRequest != null && surfaceRequest === argument as SurfaceRequest) {
                    surfaceState.surfaceRequest = null
                    surfaceState.surfaceTarget = null
                }
                val mStreamDispatcher = surfaceState.dispatcher
                // The dispatcher is detached and cleared whether or not the request matched.
                if (mStreamDispatcher != null) {
                    mStreamDispatcher.detachStream()
                    surfaceState.dispatcher = null
                }
                return
            }

            25 -> {
                val defaultValue = LantaRenActRocketProgressBar.defaultValue
                val roomActRocketProgressBarT = receiver as LantaRenActRocketProgressBar
                val intRef: Ref.IntRef = argument as Ref.IntRef
                val binding = roomActRocketProgressBarT.binding
                val parentWidth = binding.touchOutsideView.width
                val context = roomActRocketProgressBarT.context
                // Integer math: 8dp is subtracted from the width of touchOutsideView, and the rest
                // is scaled by the percent in intRef, e.g. 408px wide, 24px for 8dp and 50 gives
                // (408-24)*50/100 = 192.
                val maxWidth = (parentWidth - DisplayUtils.Companion.dpToPx(context, 8f)) * intRef.element / 100
                val imageView = binding.arrowView

                val layoutParams = imageView.layoutParams
                layoutParams.width = maxWidth
                // The params are set back on the view so that the new width is applied.
                imageView.layoutParams = layoutParams
                return
            }

            26 -> {
                // Hands the buffer and the runnable to the buffer type's static helper.
                CountDownLatchI420Buffer.abzjqhgw(receiver as CountDownLatchI420Buffer, argument as Runnable)
                return
            }

            27 -> {
                // Hands the renderer and the SurfaceView to the static helper.
                SurfaceEglRender.abgdvhko(receiver as SurfaceEglRender, argument as SurfaceView)
                return
            }

            28 -> {
                // Passes the runnable and the latch to the renderer type's static helper.
                TextureEglRenderer.abxxcgxq(receiver as Runnable, argument as CountDownLatch)
                return
            }

            else -> {
                // Takes every id not matched above and hands the renderer and the TextureView to
                // the static helper.
                TextureEglRenderer.abgdvhko(receiver as TextureEglRenderer, argument as TextureView)
                return
            }
        }
    }
}
