/*
 * Implements many unrelated callback interfaces in one class, where each instance wraps one target
 * object and an integer type chosen by its constructor. Each callback casts target to the class it
 * expects, so an instance works only for the callbacks that match what it was built with, and a
 * mismatched target fails with a ClassCastException. Only onSuccess, onFailed, onException and
 * toString branch on type as well. The companion holds a lazily created singleton whose target is
 * a SigQuitMonitor; its static helpers read and update that monitor's resend count, timestamp and
 * pending flag, and it also caches a reflective GhostView class lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UPPER_BOUND_VIOLATED")
package app.view

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.ViewUtils as abonfwtc_2
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.Logger
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.view.GhostView as abbotzda_2
import com.luck.lib.camerax.listener.CaptureListener as CaptureCallback
import app.chat.RoomSession
import androidx.core.content.ContextCompat as ColorCompat
import app.decor.DecorDelegate
import com.google.common.util.concurrent.AsyncFunction as AsyncTransform
import app.futures.FutureFunction
import com.google.common.util.concurrent.Futures as FutureUtils
import com.google.common.util.concurrent.FutureCallback as ResultCallback
import androidx.core.graphics.Insets as EdgeInsets
import app.http.HttpHeaderMap
import app.task.MultiRunnable
import app.volume.VolumeChangeCallback
import com.apm.lite.nativecrash.NativeImpl
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.R
import com.google.common.util.concurrent.ListenableFuture
import com.jaygoo.widget.VerticalRangeSeekBar
import com.luck.lib.camerax.widget.CaptureLayout
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.RequestCallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAParser
import com.lantaren.services.LantaRenService
import com.lantaren.widgets.music_control.MusicVolumeView
import com.selrevik.module_main.present.SettingsPresenter as MainPresenter
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordView
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordViewListener
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.HashMap
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest


// Shared callback; the behaviour of each callback method is selected by [type].
class MultiCallback :
    AsyncTransform<Any?, Any?>,
    OnApplyWindowInsetsListener,
    RequestCallback<Any?>,
    CaptureCallback,
    ResultCallback<Any?>,
    abbotzda_2,
    SVGAParser.ParseCompletion,
    VolumeChangeCallback,
    RecordViewListener
{

    // Read only by onSuccess, onFailed, onException and toString; every other callback depends on
    // the class of target alone.
    @JvmField
    val type: Int

    // The object each callback casts and acts on, fixed at construction; depending on the
    // constructor and caller it is a view, presenter, session, weak reference, map or monitor.
    @JvmField
    val target: Any?

    constructor(context: Context) {
        // Type 0 with a SigQuitMonitor target is the form getInstance creates, and the companion's
        // SIGQUIT helpers rely on this target class.
        this.type = 0
        this.target = SigQuitMonitor(context)
    }

    constructor(target: Any?, type: Int) {
        // Nothing ties type to the class of target here, so the caller must pair them to suit the
        // callbacks that will fire.
        this.type = type
        this.target = target
    }

    constructor(selectionList: List<*>, selectionListNew: List<*>) {
        this.type = 5
        // The cast throws a ClassCastException at construction if the list is not an
        // AbstractCollection.
        this.target = selectionList as AbstractCollection<*>
    }

    constructor(type: Int) {
        this.type = type
        // Type 9 gets a HashMap target; every other type gets an HttpHeaderMap, which toString
        // prints when the type is 1.
        when (type) {
            9 -> {
                this.target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            else -> {
                this.target = HttpHeaderMap<String, String>()
            }
        }
    }

    // Runs when SVGA parsing finishes; target must be a WeakReference to an SVGAImageView. If the
    // view has been collected, nothing happens. Otherwise a MultiRunnable of kind 8 carrying the
    // video is posted, so it runs on the view's UI thread.
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val weakReference = this.target as WeakReference<*>
        val imageView = weakReference.get() as SVGAImageView?
        imageView?.post(
            MultiRunnable(
                imageView,
                8,
                videoItem,
                false
            )
        )
    }

    override fun reserveEndViewTransition(viewGroup: ViewGroup?, view: View?) {

    }

    // Whatever the parameter names suggest, the four values are stored into RecordView.touchArea
    // at indices 0 to 3 in the order given, then logged under the view's TAG.
    override fun updateWaveform(left: Float, top: Float, right: Float, bottom: Float) {
        // Target must be a RecordView; the !! on the next line throws if it is null.
        val recordView = this.target as RecordView?
        recordView!!.touchArea[0] = left
        recordView.touchArea[1] = top
        recordView.touchArea[2] = right
        recordView.touchArea[3] = bottom
        LogUtils.d(
            recordView.TAG,
            recordView
                .touchArea.toString()
        )
    }

    // Forwards to the layout's abushxwq listener when one is set, then hides abcixpca whether or
    // not a listener exists.
    override fun onRecordStart() {
        val captureLayout = this.target as CaptureLayout?
        if (captureLayout!!.abushxwq != null) {
            captureLayout.abushxwq!!.onRecordStart()
        }
        captureLayout.abcixpca.visibility = View.INVISIBLE
    }

    // Forwards the elapsed time to the listener if present, then always calls the layout's own
    // abushxwq() method, even when no listener is set.
    override fun onRecordEnd(time: Long) {
        val captureLayout = this.target as CaptureLayout?
        if (captureLayout!!.abushxwq != null) {
            captureLayout.abushxwq!!.onRecordEnd(time)
        }
        captureLayout.abushxwq()
    }

    // Only forwards the tick, so nothing happens when no listener is set.
    override fun onRecordTick(time: Long) {
        val captureLayout = this.target as CaptureLayout?
        if (captureLayout!!.abushxwq != null) {
            captureLayout.abushxwq!!.onRecordTick(time)
        }
    }

    // Reads the left thumb's progress from the VerticalRangeSeekBar bound as timeCountView and
    // truncates it to an Int (37.8 becomes 37). It passes that value to onValueChangeListener only
    // if one is set.
    override fun onVolumeChanged() {
        val musicVolumeView = this.target as MusicVolumeView?
        (musicVolumeView!!.binding.timeCountView as VerticalRangeSeekBar).leftSeekBar.progress.toInt().let {
            musicVolumeView.onValueChangeListener?.invoke(it)
        }
    }

    // Pure forwarding of the zoom factor; a missing listener makes this a no-op.
    override fun onZoomChanged(zoom: Float) {
        val captureLayout = this.target as CaptureLayout?
        if (captureLayout!!.abushxwq != null) {
            captureLayout.abushxwq!!.onZoomChanged(zoom)
        }
    }

    // Pure forwarding of the pause time; a missing listener makes this a no-op.
    override fun onRecordPause(time: Long) {
        val captureLayout = this.target as CaptureLayout?
        if (captureLayout!!.abushxwq != null) {
            captureLayout.abushxwq!!.onRecordPause(time)
        }
    }

    // Same sequence as onRecordStart: forward to the listener, then hide abcixpca.
    override fun onRecordFinish() {
        val captureLayout = this.target as CaptureLayout?
        if (captureLayout!!.abushxwq != null) {
            captureLayout.abushxwq!!.onRecordFinish()
        }
        captureLayout.abcixpca.visibility = View.INVISIBLE
    }

    override fun onRecordReady() {

    }

    // Runs the wrapped FutureFunction synchronously on the calling thread and wraps its value in
    // an already completed future. An exception thrown by apply propagates out of this method
    // rather than being held in a returned future.
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return FutureUtils.immediateFuture((target as FutureFunction).apply(input))
    }

    // Target must be a DecorDelegate. Positions its action mode view and status guard for the
    // given insets, possibly zeroes the top inset, and lets the view apply the result.
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Top inset as received, compared at the end with systemWindowInsetTop to decide whether
        // new insets must be built.
        val i = windowInsets.getSystemWindowInsetTop()
        val insetsTarget = target as DecorDelegate?
        insetsTarget!!.javaClass
        var systemWindowInsetTop = windowInsets.getSystemWindowInsetTop()
        var showStatusGuard = false
        val actionModeView = insetsTarget.actionModeView
        // Margin and status guard work happens only when the action mode view exists and has
        // margin layout params; otherwise showStatusGuard stays false and any guard is hidden
        // further down.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams =
                insetsTarget.actionModeView!!.layoutParams as ViewGroup.MarginLayoutParams
            var mlpChanged: Boolean
            if (insetsTarget.actionModeView!!.isShown) {
                // Both temp rects are created together on first use and reused on later calls, so
                // checking tempRect1 alone is enough.
                if (insetsTarget.tempRect1 == null) {
                    insetsTarget.tempRect1 = Rect()
                    insetsTarget.tempRect2 = Rect()
                }
                val insetsRect = insetsTarget.tempRect1!!
                val localRect = insetsTarget.tempRect2
                // Loads the raw insets into the rect that the reflective computeFitSystemWindows
                // may adjust in place, with localRect receiving its second output.
                insetsRect.set(
                    windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom()
                )
                val subDecor = insetsTarget.subDecor
                // When the reflective method is absent or fails, the rect keeps the raw inset
                // values and the failure is only logged.
                val computeFitSystemWindows: Method? = abonfwtc_2.sComputeFitSystemWindowsMethod
                if (computeFitSystemWindows != null) {
                    try {
                        computeFitSystemWindows.invoke(subDecor, insetsRect, localRect)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                // The status guard is inset by the root view's own left/right system window insets.
                val rootInsets = ViewCompat.getRootWindowInsets(insetsTarget.subDecor)
                val rootLeft = rootInsets?.getSystemWindowInsetLeft() ?: 0
                val rootRight = rootInsets?.getSystemWindowInsetRight() ?: 0
                // Margins are written only when one differs, so layout params are reassigned only
                // on change; for example, a top of 63 against a topMargin of 0 sets topMargin to
                // 63 and mlpChanged to true.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    mlpChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    mlpChanged = true
                }
                val context = insetsTarget.context
                // A guard is created on the first call with a positive top inset: it starts GONE,
                // its height equals the new top margin, its sides use the root insets, and it is
                // appended to subDecor at index -1.
                if (top > 0 && insetsTarget.statusGuard == null) {
                    insetsTarget.statusGuard = View(context)
                    insetsTarget.statusGuard!!.visibility = View.GONE
                    val fml = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        layoutParams.topMargin, Gravity.TOP or Gravity.LEFT
                    )
                    fml.leftMargin = rootLeft
                    fml.rightMargin = rootRight
                    insetsTarget.subDecor.addView(insetsTarget.statusGuard, -1, fml)
                } else {
                    // Otherwise an existing guard is resized only when its height or side margins
                    // are stale; with a top of 0 and no guard, nothing is created.
                    val statusGuard = insetsTarget.statusGuard
                    if (statusGuard != null) {
                        val fml = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                        if (fml.height != layoutParams.topMargin || fml.leftMargin != rootLeft || fml.rightMargin != rootRight) {
                            fml.height = layoutParams.topMargin
                            fml.leftMargin = rootLeft
                            fml.rightMargin = rootRight
                            insetsTarget.statusGuard!!.layoutParams = fml
                        }
                    }
                }
                val statusGuard = insetsTarget.statusGuard
                // The guard is shown whenever it exists while the action mode view is shown, even
                // if its height is 0.
                showStatusGuard = statusGuard != null
                // The background is recolored only while the guard is not yet visible, so the
                // choice between light and normal guard colors is made once per transition to
                // visible.
                if (statusGuard != null && statusGuard.visibility != View.VISIBLE) {
                    // 0x2000 is the light status bar flag of the system UI visibility
                    statusGuard.setBackgroundColor(
                        if ((ViewCompat.getWindowSystemUiVisibility(statusGuard) and 0x2000) != 0)
                            ColorCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                        else
                            ColorCompat.getColor(context, R.color.abc_decor_view_status_guard)
                    )
                }
                // The status guard consumes the top inset unless the action mode overlays content.
                if (!insetsTarget.overlayActionMode && showStatusGuard) {
                    systemWindowInsetTop = 0
                }
            } else if (layoutParams.topMargin != 0) {
                // Action mode view not shown: its top margin is reset to 0 and showStatusGuard
                // stays false, so the guard is hidden below.
                layoutParams.topMargin = 0
                mlpChanged = true
            } else {
                mlpChanged = false
            }
            // Reassigning layoutParams requests a new layout, so it is skipped when no margin
            // changed.
            if (mlpChanged) {
                insetsTarget.actionModeView!!.layoutParams = layoutParams
            }
        }
        // Runs on every call, so the guard is hidden whenever the action mode view is absent,
        // hidden or lacks margin params.
        val statusGuard = insetsTarget.statusGuard
        if (statusGuard != null) {
            statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        val nw: WindowInsetsCompat
        // New insets are built only when the top was zeroed; a top of 63 with a shown guard and no
        // overlay gives insets with top 0 and the other sides unchanged.
        if (i != systemWindowInsetTop) {
            val builder = WindowInsetsCompat.Builder(windowInsets)
            val edgeInsets = EdgeInsets.of(
                windowInsets.getSystemWindowInsetLeft(), systemWindowInsetTop, windowInsets.getSystemWindowInsetRight(),
                windowInsets.getSystemWindowInsetBottom()
            )
            val builderImpl = builder
            builderImpl.setSystemWindowInsets(edgeInsets)
            nw = builderImpl.build()
        } else {
            nw = windowInsets
        }
        // Hands the possibly modified insets to the view's default handling and returns its
        // result.
        return ViewCompat.onApplyWindowInsets(view, nw)
    }

    // Only type 11 logs, under the LantaRenService tag, and the exception itself is not included
    // in the message.
    override fun onException(exception: Throwable?) {
        when (this.type) {
            11 -> LogUtils.i(
                (target as LantaRenService).tag,
                "sendMessage onException exception"
            )

            else -> {}
        }
    }

    // For type 11, codes 423 and 13004 also show the banned-from-sending toast; other codes are
    // only logged. Other types do nothing.
    override fun onFailed(code: Int) {
        when (type) {
            11 -> {
                LogUtils.i(
                    (target as LantaRenService).tag,
                    "sendMessage onFailed code = $code"
                )
                if (423 == code || 13004 == code) {
                    showToast(com.emicaluclator.loancalculations.R.string.lantaren_text_banned_send_msg)
                }
            }

            else -> {}
        }
    }

    // Ignores type: target must be a ProcessingCaptureSession, which is closed and then released
    // after the failure is logged.
    override fun onFailure(throwable: Throwable) {
        Logger.e("ProcessingCaptureSession", "open session failed ", throwable)
        (target as ProcessingCaptureSession).close()
        (target as ProcessingCaptureSession).release()
    }

    override fun onSuccess(obj: Any?) {
        // Type 4 reports a share, type 7 does nothing, type 11 only logs, and any other type
        // updates the presenter's view.
        when (type) {
            4 -> {
                (target as RoomSession).run {
                    // compareAndSet sends the share report at most once per session, even if
                    // onSuccess runs repeatedly or on several threads.
                    if (started.compareAndSet(false, true)) {
                        // A roomId that is not a valid Long passes null to getBackReport.
                        RetrofitManager2.getApiService().getBackReport(roomId.toLongOrNull())
                            .subscribeRequest()
                    }
                }
            }

            7 -> {

            }

            11 -> {
                LogUtils.i(
                    (target as LantaRenService).tag,
                    "sendMessage onSuccess "
                )
            }

            else -> {
                // Any type other than 4, 7 and 11, including 0, treats target as the presenter and
                // asks its view, if attached, to show the file size.
                val mainView = (target as MainPresenter).view
                mainView?.showFileSize()
            }
        }
    }

    // Applies the visibility directly to target, which must be a View.
    override fun setVisibility(visibility: Int) {
        (target as View).visibility = visibility
    }


    private fun onStatus(status: Int) {

    }

    private fun onProgressChanged(progress: Int) {

    }


    private fun onError(error: Throwable?) {

    }

    // Type 1 prints the wrapped HttpHeaderMap in the HttpHeaders{mHeaders=...} form; other types
    // fall back to the default class-and-hash string.
    override fun toString(): String {
        return when (this.type) {
            1 -> "HttpHeaders{mHeaders=" + (this.target as HttpHeaderMap<*, *>) + '}'
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Volatile, so the double-checked locking in getInstance publishes a fully constructed
         * instance to other threads.
         */
        @JvmField
        @Volatile
        var instance: MultiCallback? = null

        /**
         * Filled by loadGhostViewClass and left null if the lookup failed.
         */
        @JvmField
        var ghostViewClass: Class<*>? = null

        /**
         * Set after the first lookup attempt whether or not it succeeded, so the lookup is never
         * repeated.
         */
        @JvmField
        var ghostViewClassLoaded = false

        @JvmField
        var sRemoveGhostMethod: Method? = null

        @JvmField
        var sAddGhostMethod: Method? = null

        @JvmField
        var sRemoveGhostMethodLoaded = false

        @JvmField
        var sAddGhostMethodLoaded = false


        /**
         * The first null check avoids taking the lock once the instance exists, and the second
         * check inside the lock stops two threads from both constructing it. The context passed on
         * later calls is ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiCallback {
            if (instance == null) {
                synchronized(MultiCallback::class.java) {
                    if (instance == null) {
                        instance = MultiCallback(context)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun recordSigQuit() {
            // Returns early when getInstance has not run yet.
            val sigQuitMonitor = instance?.target as SigQuitMonitor? ?: return
            // Only while native resending is enabled, the file and the text of resendCount + 1 are
            // passed to abvzhyku_2.abjlthth; a count of 1 gives "2". If that call throws,
            // abushxwq_2.abzjqhgw runs instead.
            if (NativeImpl.isResendSigQuit()) {
                try {
                    com.apm.lite.k.abvzhyku_2.abjlthth(
                        sigQuitMonitor.getSigQuitFile(),
                        "${sigQuitMonitor.resendCount + 1}",
                        false
                    )
                } catch (e: Throwable) {
                    com.apm.lite.abushxwq_2.abzjqhgw()
                }
            }
            // The timestamp and pending flag are set whether or not the call above ran or
            // succeeded.
            sigQuitMonitor.lastSigQuitTime = SystemClock.uptimeMillis()
            sigQuitMonitor.resendPending = true
        }

        @JvmStatic
        fun checkResendSigQuit() {
            val sigQuitMonitor = instance?.target as SigQuitMonitor? ?: return
            val sigQuitFile = sigQuitMonitor.getSigQuitFile()
            try {
                // Integer.decode also accepts forms such as "0x1" or "#1". Resending stays enabled
                // only while the count is below 2: 0 or 1 enable it, and 2 or more disable it.
                val decode = Integer.decode(com.apm.lite.k.abvzhyku_2.abushxwq(sigQuitFile.absolutePath))
                sigQuitMonitor.resendCount = decode.toInt()
                NativeImpl.setResendSigQuit(sigQuitMonitor.resendCount < 2)
            } catch (e: IOException) {
                // An IOException enables resending; any other failure, such as unparsable text,
                // passes the file to abfyvvtr and leaves the native flag as it was.
                NativeImpl.setResendSigQuit(true)
            } catch (e: Throwable) {
                com.apm.lite.k.abvzhyku_2.abfyvvtr(sigQuitFile)
            }

        }

        @JvmStatic
        fun loadGhostViewClass() {
            // A missing class is only logged and leaves ghostViewClass null; the flag is set
            // either way, so later calls return immediately.
            if (!ghostViewClassLoaded) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassLoaded = true
            }
        }

    }

}
