package app.callbacks

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * An item shown at a position on screen. positionX and positionY hold that position in pixels;
 * updateView applies them to what the item shows.
 */
abstract class BaseDisplayItem {
    var positionX = 0
    var positionY = 0

    abstract fun updateView()

    /**
     * A display entry that CancelCompleterTask starts, stops or releases: on release its binding is
     * released and, when no callback is pending, its completer's future is cancelled.
     */
    abstract class Entry {
        @JvmField
        var binding: Binding? = null

        @JvmField
        var pendingCallback: Any? = null

        @JvmField
        var completer: CallbackToFutureAdapter.Completer<Any?>? = null

        abstract fun start()

        abstract fun stop()

        interface Binding {
            fun release()
        }
    }
}
