package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lantaren.widgets.pkprogress.PkProgressBar

/** The lifecycle observer a PkProgressBar registers as PkProgressLifecycleObserver(bar, 1): frames are drawn only while the screen is resumed. */
class PkProgressLifecycleObserver(private val target: Any, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val bar = target as PkProgressBar
        when (event) {
            Lifecycle.Event.ON_RESUME -> bar.setDrawing(true)
            Lifecycle.Event.ON_PAUSE -> bar.setDrawing(false)
            else -> {}
        }
    }
}
