package lantaren.binding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成 Observer，按所包装的函数判断相等。
 */
class FunctionObserver(val intercept: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        intercept.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> {
        return intercept
    }
    /**
     * Two wrappers of the same function are equal, so either can remove the other. hashCode
     * follows intercept to stay consistent.
     * Two adapters wrapping the same function compare equal, and hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.intercept == other.getFunctionDelegate()
        }
        return false
    }
    override fun hashCode(): Int {
        return intercept.hashCode()
    }
}
