package tasks

import androidx.lifecycle.Observer
import camerasupport.StateObservable

/** Type 11: takes the observer adapter [second] off the live data of the observable [first]. */
class IndexedRunnable(type: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        (first as StateObservable).liveData.removeObserver(second as Observer<Any?>)
    }
}
