/*
 * Adapts a DefaultObserver of ApiResponse results to optional lambdas, and makes a held view
 * clickable again when the request finishes.
 */
package app.device

import android.view.View
import app.model2.ApiResponse
import com.example.module_net.http.DefaultObserver
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class ViewObserver(
    isToast: Boolean,
    private val onSuccess: ((Any?) -> Unit)?,
    private val onError: ((code: Int, msg: String) -> Unit)?,
    private val target: Ref.ObjectRef<WeakReference<View>>,
    private val onFinish: (() -> Unit)?
) : DefaultObserver<ApiResponse<Any>>(isToast) {
    /**
     * Passes the whole response, not an unwrapped payload, to the callback.
     */
    override fun onSuccess(response: ApiResponse<Any>) {
        onSuccess?.invoke(response)
    }

    override fun onFailure(code: Int, msg: String) {
        onError?.invoke(code, msg)
    }

    override fun onFinish() {
        // The view is held weakly, so if it was collected only onFinish runs; clickability is
        // restored before onFinish is invoked.
        target.element?.get()?.let {
            it.isClickable = true
        }
        onFinish?.invoke()
    }
}
