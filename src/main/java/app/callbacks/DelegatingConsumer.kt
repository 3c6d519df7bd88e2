/*
 * Forwards each accepted value to a replaceable listener, throwing NullPointerException when no
 * listener is set.
 */
package app.callbacks

import androidx.core.util.Consumer

open class DelegatingConsumer<T> : Consumer<T> {
    var listener: Consumer<T>? = null
    override fun accept(value: T) {
        val l = listener ?: throw NullPointerException("Listener is not set.")
        l.accept(value)
    }
}
