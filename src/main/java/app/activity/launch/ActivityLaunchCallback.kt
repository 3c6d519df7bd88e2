/*
 * Bridges a context-available callback into a suspended coroutine, handing the waiting code
 * whatever block produced.
 */
package app.activity.launch

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CancellableContinuation

/**
 * 以传入的 Activity 执行 [block]，并用其结果或抛出的异常恢复 [continuation]。
 */
class ActivityLaunchCallback(
    val continuation: CancellableContinuation<Any?>,
    val block: Function1<Context, Any?>
) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        val result = runCatching {
            block.invoke(context)
        }
        // A continuation can be resumed only once, so this listener must fire at most once per
        // continuation.
        continuation.resumeWith(result)
    }
}
