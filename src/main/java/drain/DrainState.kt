package drain

import io.reactivex.Observer
import java.util.concurrent.atomic.AtomicInteger

/** The state a queue drain reads: cancellation, the terminal error or completion, pending drain requests. */
interface DrainState {
    val cancelled: Boolean
    val error: Throwable?
    val done: Boolean
    val wip: AtomicInteger
    fun emit(observer: Observer<Any?>, value: Any?)
}
