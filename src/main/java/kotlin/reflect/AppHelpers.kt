package kotlin.reflect

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.model2.ApiResponse
import com.blankj.utilcode.util.ActivityUtils
import com.example.common.basemvp.dialog.BaseLoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.Closeable
import java.io.File
import retrofit2.HttpException

/**
 * The app's shared helpers: short toasts, the request subscription used by screens and view
 * models, and the crash-dump folders. Callers use the static forms on
 * this class (Java and Kotlin) or the top-level functions below.
 */
class AppHelpers {
    companion object {
        /** The application context, set by MainApplication before anything shows a toast. */
        @JvmField
        var appContext: Context? = null

        /** Shows the string resource [resId] as a short toast. */
        @JvmStatic
        fun showToast(resId: Int) {
            val context = appContext ?: return
            showToast(context.getString(resId))
        }

        /** Shows [msg] as a short toast; null or empty text shows nothing. */
        @JvmStatic
        fun showToast(msg: String?) {
            val context = appContext ?: return
            if (msg.isNullOrEmpty()) return
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Subscribes to a request: the call runs on the io scheduler, the callbacks on the main
         * thread. [onSuccess] gets the response when its code is 200, [onError] gets the code and
         * message otherwise (or -3 and the error text when the call itself fails), and
         * [onComplete] runs after either. With [showLoading] the loading dialog covers the top
         * screen until the request ends; with [showToast] a failure message is also shown as a
         * toast. [view] is kept unclickable while the request runs. Arguments passed as null take
         * the defaults; [defaults] only tells which ones were left out, so it changes nothing here.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> subscribeRequest(
            request: Observable<ApiResponse<T>>,
            onSuccess: ((ApiResponse<T>?) -> Unit)? = null,
            onError: ((Int, String) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            showLoading: Boolean = false,
            view: View? = null,
            @Suppress("UNUSED_PARAMETER") defaults: Int = 0,
            showToast: Boolean = true
        ): Disposable = request.subscribeRequest(onSuccess, onError, onComplete, showLoading, view, showToast)

        /** The folder that holds the ANR and process dumps. */
        @JvmStatic
        fun dumpDir(context: Context?): File = File(filesRoot(context), "apmlite/dump")

        /** The folder that holds the logcat dumps of [process]. */
        @JvmStatic
        fun logcatDir(context: Context?, process: String?): File =
            File(filesRoot(context), "apmlite/logcat/" + (process ?: "main"))

        /** The app's private files folder, the root of the crash and tracking files. */
        @JvmStatic
        fun filesRoot(context: Context?): File = (context ?: appContext)!!.filesDir

        /** Closes [closeable], ignoring null and any failure. */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}

/** Shows the string resource as a short toast. */
fun showToast(resId: Int) = AppHelpers.showToast(resId)

/** Shows this string resource as a short toast. */
@JvmName("showToastRes")
fun Int.showToast() = AppHelpers.showToast(this)

/** Shows [msg] as a short toast. */
fun showToast(msg: String?) = AppHelpers.showToast(msg)

/** Shows this text as a short toast. */
@JvmName("showToastText")
fun String?.showToast() = AppHelpers.showToast(this)

/** Subscribes to [request]; see [AppHelpers.subscribeRequest]. */
fun <T> subscribeRequest(
    request: Observable<ApiResponse<T>>,
    onSuccess: ((ApiResponse<T>?) -> Unit)? = null,
    onError: ((Int, String) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    showLoading: Boolean = false,
    view: View? = null,
    defaults: Int = 0,
    showToast: Boolean = true
): Disposable = AppHelpers.subscribeRequest(request, onSuccess, onError, onComplete, showLoading, view, defaults, showToast)

/** Subscribes to this request; see [AppHelpers.subscribeRequest]. Nothing is cached or logged, so [requesCacheFalse] and [disableLog] change nothing. */
fun <T> Observable<ApiResponse<T>>.subscribeRequest(
    onSuccess: ((ApiResponse<T>?) -> Unit)? = null,
    onError: ((Int, String) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    showLoading: Boolean = false,
    view: View? = null,
    showToast: Boolean = true,
    @Suppress("UNUSED_PARAMETER") requesCacheFalse: Boolean = false,
    @Suppress("UNUSED_PARAMETER") disableLog: Boolean = false
): Disposable {
    view?.isClickable = false
    val loading = if (showLoading) {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
            BaseLoadingDialog().also { it.show(activity.supportFragmentManager) }
        }
    } else null
    val observer = object : DisposableObserver<ApiResponse<T>>() {
        override fun onNext(response: ApiResponse<T>) {
            if (response.code == 200) {
                onSuccess?.invoke(response)
            } else {
                fail(response.code, response.msg ?: "")
            }
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) fail(e.code(), e.message() ?: "") else fail(-3, e.message ?: "")
            finish()
        }

        override fun onComplete() = finish()

        private fun fail(code: Int, msg: String) {
            if (showToast) AppHelpers.showToast(msg)
            // 504: the server no longer knows the token; the unauthorized callback logs out (as
            // BaseObserver does).
            if (code == 504) com.example.module_net.http.DefaultObserver.unauthorizedCallback?.invoke()
            onError?.invoke(code, msg)
        }

        private fun finish() {
            view?.isClickable = true
            // The screen may have closed on success (its fragment manager is gone with it).
            if (loading?.isAdded == true && loading.activity?.isDestroyed == false) loading.dismissAllowingStateLoss()
            onComplete?.invoke()
        }
    }
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(observer)
}
