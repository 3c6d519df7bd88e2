// The kotlinx.coroutines internals runUndispatched works on are visible only inside that library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.camerautil

import android.app.AppOpsManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.media.CamcorderProfile
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.CamcorderProfileHelper
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.executor.abnsqlrm_2
import androidx.camera.core.impl.utils.executor.abushxwq_2
import androidx.camera.core.impl.utils.executor.abvqxjzf_2
import androidx.camera.core.impl.utils.executor.abvzhyku_2
import androidx.camera.core.impl.utils.executor.abzjqhgw_2
import androidx.core.content.PermissionChecker
import androidx.core.app.AppOpsManagerCompat
import androidx.core.util.ObjectsCompat
import androidx.fragment.app.FragmentActivity
import app.device.DeviceInfo2
import app.device.ViewObserver
import kotlin.jvm.internal.Ref
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.blankj.utilcode.util.ActivityUtils
import app.model2.ApiResponse
import callbacks.CallbackRegistry
import callbacks.DiagnosticsHandle
import callbacks.ResultHandler
import callbacks.ViewLifecycleObserver
import com.apm.lite.ApmGlobal
import com.apm.lite.CrashType
import com.apm.lite.nativecrash.NativeImpl
import com.apm.lite.util.FileUtil
import com.example.common.view.videoPhotoView.SimpleViewerCustomizer
import com.net.retrofit.bean.NameplateText
import com.tencent.qgame.animplayer.mix.Src
import crash.CrashPayload
import crash.CrashRecord
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import app.locale.LocaleRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PictureSpUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import settings.ApmSettings
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.EOFException
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Locale


/**
 * Collects static helpers used across camera, network and crash-report code, alongside an instance
 * that answers camcorder profile queries by forwarding to the platform CamcorderProfile and
 * ignores its view lifecycle callbacks. The companion lazily creates four shared executors, each
 * stored in a static field of another class behind double-checked locking. Diagnostic helpers
 * write files under app storage: a per-day track-info path, logcat, an ANR trace copy and native
 * dumps through NativeImpl, each written only when the file is missing. Other helpers cover RxJava
 * subscription with a click guard and optional loading dialog, JSON path lookup, locale switching
 * saved to preferences, permission and app-op checks, camera rotation math, and small conversions.
 * The mutable companion fields are process-wide and unsynchronised, and trackInfoFileCache is
 * computed once.
 */
public class ApmUtils(@JvmField public val type:Int):ViewLifecycleObserver, CamcorderProfileHelper{
    /**
     * Forwards straight to CamcorderProfile.get, so the result for an unknown camera id or quality
     * is whatever the platform returns or throws.
     */
    override fun get(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * Same forwarding as get, so this answer and get's result come from one platform source.
     */
    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    /**
     * Both view lifecycle callbacks have empty bodies, so registering this object as an observer
     * has no effect when they fire.
     */
    override fun onFinish(activity: FragmentActivity) {
    }

    override fun onSuccess(group: ViewGroup) {
    }

    /**
     * Any type other than 20 uses the identity comparison inherited from Any, so two instances
     * with equal type are still unequal.
     */
    override fun equals(other: Any?): Boolean {
        // 类型为 20 时直接抛出 NullPointerException
        when (type) {
            20 -> throw NullPointerException()
            else -> return super.equals(other)
        }
    }

    companion object{


        /**
         * Filled by the first trackInfoFile call and not reset anywhere in this class, so the day
         * folder stays fixed at the day of that first call.
         */
        @JvmField var trackInfoFileCache: File? = null
        @JvmField var customizer: SimpleViewerCustomizer? = null
        @JvmField var altCustomizer: SimpleViewerCustomizer? = null
        @JvmField var defaultOffsetMs = -30000L
        @JvmField var dumpEnabled: Boolean = false
        @JvmField var listener: CallbackRegistry? = null
        @JvmField var thirdCustomizer: SimpleViewerCustomizer? = null
        @JvmField var diagnosticsHandle: DiagnosticsHandle? = null
        @JvmField var callback: ResultHandler? = null

        /** The viewer's transformer under the name ViewerLauncher sets it by: the diagnosticsHandle field. */
        var opsHelper: DiagnosticsHandle?
            get() = diagnosticsHandle
            set(value) {
                diagnosticsHandle = value
            }

        @JvmField var cache: HashMap<Any?, Any?>? = null

        /**
         * Double-checked lazy creation: the unlocked read returns an existing instance quickly,
         * and the second null check under the class lock keeps two racing threads from both
         * constructing one. The instance is kept in abushxwq_2's own static field, so any code
         * that sets that field shares it with this getter.
         */
        @JvmStatic
        val sequentialExecutor: abushxwq_2
            get() {
                if (abushxwq_2.abnsqlrm != null) {
                    return abushxwq_2.abnsqlrm
                } else {
                    synchronized(abushxwq_2::class.java) {
                        if (abushxwq_2.abnsqlrm == null) {
                            abushxwq_2.abnsqlrm = abushxwq_2()
                        }
                    }
                    return abushxwq_2.abnsqlrm
                }
            }

        /**
         * Same pattern as sequentialExecutor, but the instance is stored on and locked through
         * abvzhyku_2, and abvqxjzf_2 is built around a Handler on the main Looper.
         */
        @JvmStatic
        val mainExecutor: abvqxjzf_2
            get() {
                if (abvzhyku_2.abzjqhgw != null) {
                    return abvzhyku_2.abzjqhgw
                } else {
                    synchronized(abvzhyku_2::class.java) {
                        if (abvzhyku_2.abzjqhgw == null) {
                            abvzhyku_2.abzjqhgw = abvqxjzf_2(Handler(Looper.getMainLooper()))
                        }
                    }
                    return abvzhyku_2.abzjqhgw
                }
            }

        /**
         * Same lazy pattern, with abnsqlrm_2 serving as both the lock and the holder of its own
         * instance.
         */
        @JvmStatic
        val cameraExecutor: abnsqlrm_2
            get() {
                if (abnsqlrm_2.abnsqlrm != null) {
                    return abnsqlrm_2.abnsqlrm
                } else {
                    synchronized(abnsqlrm_2::class.java) {
                        if (abnsqlrm_2.abnsqlrm == null) {
                            abnsqlrm_2.abnsqlrm = abnsqlrm_2()
                        }
                    }
                    return abnsqlrm_2.abnsqlrm
                }
            }

        /**
         * Same lazy pattern, with abzjqhgw_2 as both lock and holder.
         */
        @JvmStatic
        val defaultExecutor: abzjqhgw_2
            get() {
                if (abzjqhgw_2.abushxwq != null) {
                    return abzjqhgw_2.abushxwq
                } else {
                    synchronized(abzjqhgw_2::class.java) {
                        if (abzjqhgw_2.abushxwq == null) {
                            abzjqhgw_2.abushxwq = abzjqhgw_2()
                        }
                    }
                    return abzjqhgw_2.abushxwq
                }
            }

        /**
         * The folder is the day count since the epoch: ts minus its remainder over 86,400,000 ms,
         * then divided by that length. Example: ts = 172,800,500 gives 172,800,000 / 86,400,000 =
         * 2, so the path is apmlite/TrackInfo/2/ followed by the process name under filesRoot.
         */
        @JvmStatic
        public fun trackInfoFile(): File {
            // No lock here, so concurrent first calls may each build a File; within one day they
            // name the same path.
            if (trackInfoFileCache == null) {
                val ts = System.currentTimeMillis()
                trackInfoFileCache = File(
                    AppHelpers.filesRoot(ApmGlobal.context),
                    ("apmlite/TrackInfo/" + (ts - ts % 86400000L) / 86400000L
                            ).toString() + "/" + ApmGlobal.getProcessName()
                )
            }
            return trackInfoFileCache!!
        }

        /**
         * The native dump runs only when logcat.txt is missing or empty, so a non-empty file from
         * an earlier call is returned as it is. dumpDiagnostics passes the configured dump count
         * as bytes and the logcat level as size; both reach the native side as decimal strings.
         */
        @JvmStatic
        public fun getLogcatFile(bytes: Int, size: Int, process: String): File {
            var file: File = File(AppHelpers.logcatDir(ApmGlobal.context, process), "logcat.txt")
            if (!file.exists() || file.length() <= 0) {
                file.parentFile.mkdirs()
                // A failed createNewFile is ignored and the native dump is still attempted on the
                // same path.
                try {
                    file.createNewFile()
                } catch (ignored: IOException) {
                }

                NativeImpl.dumpLogcat(file.absolutePath, bytes.toString(), size.toString())
            }

            return file
        }

        /**
         * The copy happens only when anr_trace.txt does not exist yet and the setting equals 1;
         * otherwise the path is returned whether or not the file exists, so callers need to check
         * exists themselves.
         */
        @JvmStatic
        public fun getAnrTraceFile(): File {
            var file: File = File(AppHelpers.dumpDir(ApmGlobal.context), "anr_trace.txt")
            if (!file.exists() && ApmSettings.getInt("custom_event_settings", "npth_simple_setting", "anr_with_traces_txt") == 1) {
                val traces = File("/data/anr/traces.txt")
                if (traces.exists()) {
                    var br: BufferedReader? = null
                    var bw: BufferedWriter? = null

                    try {
                        file.parentFile.mkdirs()
                        br = BufferedReader(FileReader(traces))
                        bw = BufferedWriter(FileWriter(file))

                        var written: Int = 0

                        // 最多复制约 1MB 的内容
                        do {
                            val line: String = br.readLine() ?: break
                            bw.write(line)
                            // Writes character code 10, a line feed, because readLine drops each
                            // line's terminator.
                            bw.write(10)
                            written += line.length
                        } while (written < 1048576)
                    } catch (ignored: IOException) {
                    } finally {
                        // Both closes run in finally, even when opening failed and a reader or
                        // writer is still null.
                        AppHelpers.closeQuietly(br)
                        AppHelpers.closeQuietly(bw)
                    }
                }
            }
            return file
        }

        @JvmStatic
        public fun getSelfLibPath(): String {
            // Only builds the path string under the internal files directory; whether the library
            // file is present is not checked here.
            return ApmGlobal.context.getFilesDir().toString() + "/apmlite/selflib/libapmliteb.so"
        }


        /**
         * Logcat is written first; the four native dumps follow only when nativeDumpEnabled. One
         * catch around the whole body swallows any Throwable, so a failure in one step silently
         * skips every later step.
         */
        @JvmStatic
        public fun dumpDiagnostics() {
            try {
                getLogcatFile(
                    ApmGlobal.configManager.getLogcatDumpCount(),
                    ApmGlobal.configManager.getLogcatLevel(),
                    ApmGlobal.getProcessName()
                )
                if (ApmGlobal.nativeDumpEnabled) {
                    // Unlike logcat, these native dump files are checked for existence only, so an
                    // empty file created by an earlier attempt is kept and never dumped into
                    // again.
                    var file = File(AppHelpers.dumpDir(ApmGlobal.context), "maps.txt")
                    if (!file.exists()) {
                        file.parentFile.mkdirs()
                        try {
                            file.createNewFile()
                        } catch (ignored: IOException) {
                        }
                        NativeImpl.dumpMaps(file.absolutePath)
                    }
                    file = File(AppHelpers.dumpDir(ApmGlobal.context), "fds.txt")
                    if (!file.exists()) {
                        file.parentFile.mkdirs()
                        try {
                            file.createNewFile()
                        } catch (ignored: IOException) {
                        }
                        NativeImpl.dumpFds(file.absolutePath)
                    }
                    file = File(AppHelpers.dumpDir(ApmGlobal.context), "meminfo.txt")
                    if (!file.exists()) {
                        file.parentFile.mkdirs()
                        try {
                            file.createNewFile()
                        } catch (ignored: IOException) {
                        }
                        NativeImpl.dumpMemInfo(file.absolutePath)
                    }
                    file = File(AppHelpers.dumpDir(ApmGlobal.context), "threads.txt")
                    if (!file.exists()) {
                        file.parentFile.mkdirs()
                        try {
                            file.createNewFile()
                        } catch (ignored: IOException) {
                        }
                        NativeImpl.dumpThreads(file.absolutePath)
                    }
                }
            } catch (ignored: Throwable) {
            }
        }


        /**
         * With a null compositeDisposable the disposable is simply not tracked anywhere, and no
         * error is raised.
         */
        @JvmStatic
        fun addTo(disposable: io.reactivex.disposables.Disposable, compositeDisposable: io.reactivex.disposables.CompositeDisposable?) {
            compositeDisposable?.add(disposable)
        }

        /**
         * Same as addTo, under the name some callers use.
         */
        @JvmStatic
        fun addDisposable(disposable: io.reactivex.disposables.Disposable, compositeDisposable: io.reactivex.disposables.CompositeDisposable?) =
            addTo(disposable, compositeDisposable)


    /**
     * 订阅并在订阅前将 bindLifeView 设为不可点击
     *
     * @param bindLifeView 使用 WeakReference 弱引用持有
     *
     * @return 订阅使用的 observer
     */
        @JvmStatic
        public fun <T> Observable<ApiResponse<T>>.subscribeWithClickGuard(onNext: ((ApiResponse<T>?) -> Unit)? = null,
                                                         onError: ((Int, String) -> Unit)? = null, onComplete: (() -> Unit)? = null, isRepeatClick: Boolean = false, bindLifeView: View? = null,
                                                         showLoading: Boolean = false): ViewObserver {
            // The Ref box is handed to ViewObserver, so both share one holder; its element stays
            // null when no view is given, and the weak reference lets the view be collected while
            // the request runs.
            val weakBindLifeView = Ref.ObjectRef<WeakReference<View>>()
            bindLifeView?.let { weakBindLifeView.element = WeakReference(it) }
            // Clicks are turned off before subscribing, so a second tap during the request is not
            // delivered; this method does not turn them back on.
            weakBindLifeView.element?.get()?.isClickable = false
            // With showLoading the loading dialog covers the top screen until the request ends.
            val loading = if (showLoading) {
                (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
                    BaseLoadingDialog().also { it.show(activity.supportFragmentManager) }
                }
            } else null
            // The dialog exists only when showLoading is true and the top activity is a
            // FragmentActivity; otherwise nothing is shown. The onNext cast is unchecked and has
            // no runtime effect, because generic types are erased.
            @Suppress("UNCHECKED_CAST")
            val observer = ViewObserver(
                isRepeatClick,
                onNext as ((Any?) -> Unit)?,
                onError,
                weakBindLifeView
            ) {
                // loading is null whenever no dialog was shown, and the safe call then skips the
                // dismissal; the dialog is dismissed before the caller's onComplete runs.
                loading?.dismissAllowingStateLoss()
                onComplete?.invoke()
            }
            // Upstream work is subscribed on RxJava's io scheduler and results are delivered on
            // the Android main thread, so all observer callbacks run on the UI thread.
            @Suppress("UNCHECKED_CAST")
            (this as Observable<ApiResponse<Any>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            // The caller gets the observer back so it can pass it on, for example to addTo or
            // bindLifecycle.
            return observer
        }


        /**
         * The static form of subscribeWithClickGuard, with the observable passed first; [defaults]
         * only tells which arguments were left out, so it changes nothing here.
         */
        @JvmStatic
        @JvmName("subscribeWithClickGuardOn")
        fun <T> subscribeWithClickGuard(observable: Observable<ApiResponse<T>>, onNext: ((ApiResponse<T>?) -> Unit)? = null,
                                    onError: ((Int, String) -> Unit)? = null, onComplete: (() -> Unit)? = null,
                                    isRepeatClick: Boolean = false, bindLifeView: View? = null,
                                    @Suppress("UNUSED_PARAMETER") defaults: Int = 0,
                                    showLoading: Boolean = false): ViewObserver =
            observable.subscribeWithClickGuard(onNext, onError, onComplete, isRepeatClick, bindLifeView, showLoading)

        /** [subscribeWithClickGuard] under the parameter names the game dialogs use. */
        @JvmStatic
        fun <T> Observable<ApiResponse<T>>.subscribeWithClickGuard(
            success: ((ApiResponse<T>?) -> Unit)?, error: ((Int, String) -> Unit)?, requestLoading: Boolean
        ): ViewObserver = subscribeWithClickGuard(onNext = success, onError = error, showLoading = requestLoading)

        /** Disposes [disposable] when [owner], if it is a lifecycle owner, is destroyed. */
        @JvmStatic
        fun bindLifecycle(disposable: io.reactivex.disposables.Disposable, owner: Any?) {
            (owner as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                // The disposable is disposed when the owner reaches onDestroy; an owner that is
                // not a LifecycleOwner leaves it unbound, with no error.
                override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) = disposable.dispose()
            })
        }

        @JvmStatic
        public fun readTrackInfo(ts: Long, relativePath: String): String? {
            // Uses the same day formula as trackInfoFile, but with the caller's timestamp and
            // relativePath in place of the process name.
            var content: String? = ""
            try {
                val file = File(
                    AppHelpers.filesRoot(ApmGlobal.context),
                    ("apmlite/TrackInfo/" + (ts - ts % 86400000L) / 86400000L
                            ).toString() + "/" + relativePath
                )
                content = FileUtil.readFile(file)
            } catch (t: Throwable) {
                // On failure the message of the Throwable is returned instead of throwing, and it
                // can be null, so a caller receives error text in the same slot as file content.
                content = t.message
            }
            return content
        }

        @JvmStatic
        fun logError(tr: Throwable?) {
            // Logged only in debug mode; otherwise the throwable is dropped silently.
            if (ApmGlobal.configManager.isDebugMode()) Log.e(
                "npth",
                "NPTH Catch Error",
                tr
            )
        }


        @JvmStatic
        fun applyLocaleSetting(context: Context, localeIndex:Int, legacyLocaleIndex:Int) {
            // Priority is localeIndex, then legacyLocaleIndex, then the system default. Example:
            // localeIndex -1 and legacyLocaleIndex 2 apply LocaleRegistry.getLocaleFor(2) through
            // setLocale.
            if (localeIndex >= 0) {
                val country : Locale = LocaleRegistry.getLocaleFor(localeIndex)
                setLocale(context, country);
            }else if(legacyLocaleIndex >= 0){
                val country : Locale = LocaleRegistry.getLocaleFor(legacyLocaleIndex)
                setLocale(context, country);
            }else{
                // This branch bypasses setLocale, so nothing is written to preferences and the
                // configuration is updated even when it already matches. The context from
                // createConfigurationContext is discarded; only updateConfiguration changes the
                // existing resources.
                val resources = context.resources
                val configuration = resources.configuration
                val metrics = resources.displayMetrics
                configuration.setLocale(Locale.getDefault())
                context.createConfigurationContext(configuration)
                resources.updateConfiguration(configuration, metrics)
            }

        }

        @JvmStatic
        public fun ensureNotNull(value: Any?) {
          // Resolves to the companion's checkNotNull, so a null value throws NullPointerException
          // carrying this message.
          checkNotNull(value, "Argument must not be null")
        }

        @JvmStatic
        @Suppress("EXPOSED_PARAMETER_TYPE")
        fun runUndispatched(scope: ScopeCoroutine<Any?>, receiver: ScopeCoroutine<Any?>, block: (Any?, Any?) -> Any?): Any? {
            // Anything thrown by block is wrapped instead of propagated here, so it is passed to
            // scope.makeCompletingOnce like a normal result.
            val result: Any? = try {
                // block runs directly on the calling thread and receives receiver first and scope
                // second.
                block(receiver, scope)
            } catch (exception: Throwable) {
                CompletedExceptionally(exception)
            }
            // When block suspended, the marker is passed up without touching the scope's state.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = scope.makeCompletingOnce(result)
            // COMPLETING_WAITING_CHILDREN means the scope still has children running, so the
            // suspended marker is returned and the caller waits.
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            // A wrapped failure coming back from scope is rethrown as its cause. Any other state
            // is unwrapped through unboxState.
            if (state is CompletedExceptionally) throw state.cause
            return state.unboxState()
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // Example: clampInt(5, 0, 3) returns 3 and clampInt(-1, 0, 3) returns 0. When min >
            // max, any value below min returns min, because that check comes first.
            return if (value < min) min else if (value > max) max else value
        }

        @JvmStatic
        fun checkArgument(expression:Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }


        @JvmStatic
        fun createCoroutineStackTrace(state: String, current: Exception): StackTraceElement {
            // The result is a synthetic frame with class _COROUTINE.<state>, method _, and the
            // file and line of current's top frame; an empty stack trace throws
            // ArrayIndexOutOfBoundsException at index 0.
            val stackTrace = current.stackTrace
            return StackTraceElement("_COROUTINE.$state", "_", stackTrace[0].fileName, (stackTrace[0].lineNumber))
        }

        @JvmStatic
        fun logInfo(tag: String?, msg: String?) {
            // Tag and message are joined with one space, so null parts print as the text null.
            if (ApmGlobal.configManager.isDebugMode()) Log.i("npth", "$tag $msg")
        }

        @JvmStatic
        fun logMessage(msg: String?) {
            // A null msg prints as the text null, because toString on a null receiver gives that
            // string.
            if (ApmGlobal.configManager.isDebugMode()) Log.i("npth", msg.toString())
        }

        @JvmStatic
        fun logWarning(tr: Throwable?) {
            // Same as logError, but at warning level.
            if (ApmGlobal.configManager.isDebugMode()) Log.w(
                "npth",
                "NPTH Catch Error",
                tr
            )
        }

        @JvmStatic
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            // The cast fails with ClassCastException for any KClass that is not a ClassReference.
            // Non-primitive classes are returned unchanged.
            val className = (kClass as ClassReference).jClass

            if (!className.isPrimitive) return className
            // Maps a primitive class to its wrapper by the primitive's name. Example: Int::class,
            // whose jClass is int, returns java.lang.Integer; void returns Void.
            return when (className.name) {
                "int" -> Integer::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "long" -> java.lang.Long::class.javaObjectType
                "short" -> java.lang.Short::class.javaObjectType
                "float" -> java.lang.Float::class.javaObjectType
                "double" -> java.lang.Double::class.javaObjectType
                "char" -> Character::class.javaObjectType
                "void" -> Void::class.java
                else -> className
            }
        }

        @JvmStatic
        fun isEmptyArray(jsonArray: JSONArray?): Boolean {
            // True for null and for a zero-length array.
            return jsonArray == null || jsonArray.length() == 0
        }

        @JvmStatic
        fun isEmptyLogcat(file: JSONObject?): Boolean {
            if (file == null) return true
            // True when the object is null, has no keys, or has no logcat array: optJSONArray
            // gives null for a missing key or a non-array value, and isEmptyArray counts that null
            // as empty.
            return if (file.length() != 0) isEmptyArray(file.optJSONArray("logcat")) else true
        }

        @JvmStatic
        fun getJsonInt(json: JSONObject?,defaultInt: Int, vararg nodes: String): Int {

            // nodes is a path: every node but the last names a nested object, and the last names
            // the key read here. Example: nodes a, b, c reads key c of json.a.b. At least one node
            // is needed, because an empty nodes array makes nodes[nodes.size - 1] throw
            // ArrayIndexOutOfBoundsException.
            val json: JSONObject? = getJsonFromPath(json, *nodes)
            if (json == null) return  defaultInt

            // A missing key, or a value optInt cannot read as a number, returns defaultInt.
            val ret = json!!.optInt(nodes[nodes.size - 1], defaultInt)
            logInfo("JSONUtil", "normal get jsonInt: " + nodes[nodes.size - 1] + " : " + ret)
            return ret
        }

        @JvmStatic
        fun getJsonString(FromJson: JSONObject?, vararg nodes: String): String? {
            val json = getJsonFromPath(FromJson, *nodes) ?: return null
            // null comes back only when the path to the parent breaks; a missing final key gives
            // org.json's optString fallback, an empty string.
            val result = json.optString(nodes[nodes.size - 1])
            logInfo("ApmConfig", "normal get configArray: " + nodes[nodes.size - 1] + " : " + result)
            return result
        }

        @JvmStatic
        fun getJsonFromPath(FromJson: JSONObject?, vararg nodes: String): JSONObject? {
            // The result is the parent of the last node, not the value itself; with a single node,
            // FromJson itself is returned.
            var json = FromJson
            if (json == null) {
                // The new RuntimeException is only passed to Log.e, so the debug log carries the
                // stack of this call; nothing is thrown.
                if (ApmGlobal.configManager.isDebugMode()) Log.e("npth", "JSONUtil err get JsonFromParent: null json", RuntimeException())
                return null
            }
            for (i in 0 until nodes.size - 1) {
                json = json!!.optJSONObject(nodes[i])
                if (json == null) {
                    logInfo("JSONUtil", "err get json: not found node:" + nodes[i])
                    return null
                }
            }
            return json
        }

        @JvmStatic
        fun setLocale(context: Context, target: Locale) {
            // Stored as language$country, for example en$US for Locale("en", "US"). It is saved
            // before the comparison below, so the preference is updated even when the
            // configuration is already right.
            val storedKey = target.language + "$" + target.country
            // PictureSpUtils.sharedPreferences is created from this context on first use and
            // reused after that.
            if (PictureSpUtils.sharedPreferences == null) PictureSpUtils.sharedPreferences = context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE)
            PictureSpUtils.sharedPreferences
                .edit()
                .putString("KEY_LOCALE", storedKey)
                .apply()
            val resources = context.resources
            val configuration = resources.configuration
            val current = configuration.locale
            // Only language and country are compared, so locales that differ only in variant or
            // script return here unchanged.
            if (equalsSafe(current.language, target.language) && equalsSafe(current.country, target.country)) {
                return
            }
            val metrics = resources.displayMetrics
            configuration.setLocale(target)
            context.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, metrics)
        }

        @JvmStatic
        fun equalsSafe(a: String?, b: String?): Boolean {
            // The identity check also makes two nulls equal; a single null, or a length mismatch,
            // returns false before any characters are compared.
            if (a === b) {
                return true
            }
            if (a == null || b == null || a.length != b.length) {
                return false
            }
            return a == b
        }

        @JvmStatic
        public fun checkOpPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName = context.packageName
            // Three outcomes: PERMISSION_DENIED when the plain permission check fails or no
            // package owns the uid, PERMISSION_GRANTED, and PERMISSION_DENIED_APP_OP when the app
            // op is not MODE_ALLOWED.
            if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            // A permission with no matching app op is granted on the plain check alone.
            val op = AppOpsManagerCompat.permissionToOp(permission)
                ?: return PackageManager.PERMISSION_GRANTED
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(myUid)
                if (packages == null || packages.isEmpty()) {
                    return PackageManager.PERMISSION_DENIED
                }
                // With several packages sharing the uid, the first one returned is used.
                packageName = packages[0]
            }
            val appOpMode: Int = if ((myUid == Process.myUid())
                && ObjectsCompat.equals(context.packageName, packageName)
            ) {
                // From Android Q on, the op must be allowed both for Binder.getCallingUid with
                // packageName and for this uid with opPackageName; the second check runs only when
                // the first passed, and mode holds the last result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    var mode = appOpsManager.checkOpNoThrow(
                        op,
                        Binder.getCallingUid(), packageName
                    )
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        mode = appOpsManager.checkOpNoThrow(
                            op,
                            myUid, context.opPackageName
                        )
                    }
                    mode
                } else {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    // Below Q the op is checked with noteProxyOpNoThrow, which also records a
                    // proxy note for the op.
                    appOpsManager.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                appOpsManager.noteProxyOpNoThrow(op, packageName)
            }
            // Any mode other than MODE_ALLOWED, such as ignored or errored, maps to
            // PERMISSION_DENIED_APP_OP.
            return if (appOpMode == AppOpsManager.MODE_ALLOWED) {
                PackageManager.PERMISSION_GRANTED
            } else {
                PermissionChecker.PERMISSION_DENIED_APP_OP
            }
        }


        // 超过 384 项时只保留前 256 项和最后 128 项
        @JvmStatic
        fun trimJsonArray(array: JSONArray): JSONArray {
            // Arrays of 384 entries or fewer are returned as the same instance; longer ones
            // produce a new array.
            if (array.length() <= 384) {
                return array
            }
            var ret = JSONArray()
            for (i in 0 until 256) {
                ret.put(array.opt(i))
            }
            for (i in 256 until 384) {
                // Fills slots 256 to 383 with the tail: for length 1000, i = 256 reads index 872
                // and i = 383 reads index 999, so the array ends with entries 872 to 999.
                ret.put(array.opt(array.length() - (384 - i)))
            }
            return ret
        }

        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // Returns the last value reached when stepping from start toward end, not past it.
            // Each remainder is moved into 0 until step, because Kotlin's % keeps the dividend's
            // sign.
            when {
                step > 0 -> {
                    // An empty progression, with start already at or past end, returns end itself.
                    if (start >= end) return end
                    val endRem = end % step
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val startMod = if (startRem < 0) startRem + step else startRem
                    val mod = (endMod - startMod) % step
                    // Example: start 0, end 10, step 3 gives endMod 1, startMod 0, mod 1, so the
                    // result is 9, matching 0, 3, 6, 9.
                    return end - (if (mod < 0) mod + step else mod)
                }
                step < 0 -> {
                    if (start <= end) return end
                    val negStep = -step
                    val startRem = start % negStep
                    val startMod = if (startRem < 0) startRem + negStep else startRem
                    val endRem = end % negStep
                    val endMod = if (endRem < 0) endRem + negStep else endRem
                    val mod = (startMod - endMod) % negStep
                    // Example: start 10, end 0, step -3 gives startMod 1, endMod 0, mod 1, so the
                    // result is 1, matching 10, 7, 4, 1.
                    return (if (mod < 0) mod + negStep else mod) + end
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        @JvmStatic
        public  fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
            // Any value other than the four Surface rotation constants throws, so callers get a
            // valid multiple of 90 or an exception.
            return when (surfaceRotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> throw IllegalArgumentException(
                    "Unsupported surface rotation: $surfaceRotation"
                )
            }
        }

        @JvmStatic
        public fun lensFacingFromInt(lensFacingInt: Int): Int {
            // Returns the same value for 0, 1 and 2, so the method only validates; any other
            // integer throws.
            return when (lensFacingInt) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> throw IllegalArgumentException(
                    "The given lens facing integer: " + lensFacingInt +
                            " can not be recognized."
                )
            }
        }

        @JvmStatic
        public fun checkNotNull(value: Any?, message: String) {
            // Unlike the standard library's checkNotNull, this throws NullPointerException and
            // returns nothing, so callers get no smart cast afterwards.
            if (value == null) throw NullPointerException(message)
        }

        @JvmStatic
        public  fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean,
        ): Int {
            var result: Int
            if (isOppositeFacing) {
                // Adding 360 keeps the difference non-negative for inputs in 0 to 359. Example:
                // source 90, dest 270 gives (90 - 270 + 360) % 360 = 180.
                result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                result = destRotationDegrees + sourceRotationDegrees
                // Same-facing rotations add up. Example: dest 270, source 180 gives 450 % 360 =
                // 90.
                result = result % 360
            }
            // The message is built only when CameraX debug logging is on for this tag, so disabled
            // logging costs nothing more than the check.
            if (Logger.isDebugEnabled("CameraOrientationUtil")) {
                Logger.d(
                    "CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees=" +
                            destRotationDegrees + ", sourceRotationDegrees=" +
                            sourceRotationDegrees + ", isOppositeFacing=" +
                            isOppositeFacing + ", result=" + result
                )
            }
            return result
        }

        @JvmStatic
        public fun isPrintable(buffer: Buffer): Boolean {
            var prefix: Buffer
            try {
                prefix = Buffer()
                val byteCount: Long = if (buffer.size <= 64L) buffer.size else 64L
                // copyTo reads without consuming the source, so the caller's buffer keeps all of
                // its bytes.
                buffer.copyTo(prefix, 0L, byteCount)//前64个字符串拷贝到prefix

                // At most 16 code points from the first 64 bytes are checked; an empty buffer ends
                // the loop at once and counts as printable.
                for (i in 0..15) {
                    if (prefix.exhausted()) break
                    val codePoint: Int = prefix.readUtf8CodePoint()
                    // Control characters count as binary unless they are whitespace, so tabs and
                    // newlines are still accepted as printable.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }

                return true
            } catch (ignored: EOFException) {
                // An EOFException while reading code points is reported as not printable instead
                // of being thrown.
                return false
            }


        }

        @JvmStatic
        fun getNameplateTexts(nameplateList: List<NameplateText?>?): ArrayList<String?>? {
            // A null list returns null, while null elements become null entries, so each position
            // matches the input.
            if (nameplateList == null) {
                return null
            } else {
                val texts = ArrayList<String?>(nameplateList.size)

                for (element in nameplateList) {
                    val text: String? = if (element != null) {
                        // Each text is localised for DeviceInfo2.language at the moment of this
                        // call.
                        element.localize(DeviceInfo2.language)
                    } else {
                        null
                    }
                    texts.add(text)
                }
                return texts
            }
        }

        @JvmStatic
        fun drawTextBitmap(options: Src): Bitmap {
            val bitmap = Bitmap.createBitmap(options.w, options.h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val boundsBitmap = Rect(0, 0, options.w, options.h)
            val textBounds = Rect()
            val paint = TextPaint()
            // Text size starts at 80% of the bitmap height; with CENTER alignment the x passed to
            // drawText is the middle of the text.
            paint.textSize = (options.h * 0.8f)
            paint.textAlign = Paint.Align.CENTER
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            if (options.style  === Src.Style.BOLD) {
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
            paint.color = options.color

            var valideTextSize = 0.8f
            val text = options.txt
            // 文字过宽时逐步缩小字号
            while (valideTextSize > 0.1f) {
                paint.getTextBounds(text, 0, text.length, textBounds)
                if (textBounds.width() > boundsBitmap.width()) {
                    valideTextSize -= 0.1f
                    paint.textSize = (options.h * valideTextSize)
                    continue
                }
                break
            }
            val metrics = paint.fontMetricsInt
            // Centres the font's top-to-bottom box vertically. Example: height 100 with top -40
            // and bottom 10 gives 50 + 20 - 5 = 65 as the baseline.
            val baseline = boundsBitmap.centerY() - (metrics.top / 2) - (metrics.bottom / 2)
            canvas.drawText(text, boundsBitmap.centerX().toFloat(), baseline.toFloat(), paint)
            return bitmap
        }

        @JvmStatic
         fun isMediaUri(uri: Uri?): Boolean {
            // Only content URIs under the MediaStore authority qualify; null, file URIs and other
            // providers return false.
            return (uri != null) && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        @JvmStatic
        fun putUniqueKey(
            origin: CrashRecord,
            modtify: CrashPayload? ,
            crashType: CrashType?,
        ) {

            val head = origin.json

            // Returns without changes when the record has no JSON or no crash type is given.
            if ((head == null) || crashType == null) return

            val crashTime = head.optLong("crash_time")
            val userId = ApmGlobal.getCommonParams().getUserId()

            // A missing or zero crash_time reads as 0 through optLong and stops here, as does a
            // type with an empty name.
            if ((crashTime <= 0) || TextUtils.isEmpty(crashType.getName())) return

            try {
                // Example: user id 42, crash_time 1000 gives android__42_1000_ followed by
                // crashType's string form.
                val uniqueKey = "android_" + "_" + userId + "_" + crashTime + "_" + crashType
                var noPack: JSONObject = head
                if (modtify != null) {
                    // When modtify is given, the key goes only into its JSON, and nothing is
                    // written if that JSON is null; otherwise it goes into the origin's JSON.
                    noPack = modtify.json ?: return
                }
                noPack.put("unique_key", uniqueKey)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
