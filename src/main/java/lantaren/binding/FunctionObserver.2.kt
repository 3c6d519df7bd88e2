package lantaren.binding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: Function1<T, Unit>,
) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters wrapping the same function compare equal, and hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*>) &&
        (other is FunctionAdapter) &&
        function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
