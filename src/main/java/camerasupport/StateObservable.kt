package camerasupport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A camera state observable backed by [liveData]: each observer is wrapped in an
 * [ObserverAdapter], kept in [observers] (the lock for adding and removing observers).
 */
class StateObservable {
    @JvmField
    val liveData = MutableLiveData<Any?>()

    @JvmField
    val observers: MutableMap<Any, ObserverAdapter> = HashMap()

    /** Forwards values to [observer] while [active]. */
    class ObserverAdapter(private val observer: Observer<Any?>) : Observer<Any?> {
        @JvmField
        val active = AtomicBoolean(true)

        override fun onChanged(value: Any?) {
            if (active.get()) {
                observer.onChanged(value)
            }
        }
    }
}
