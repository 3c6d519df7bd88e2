package doubao

import java.io.Closeable

/** One speech session: errors go to [callback], then [releaser] frees the session's resources. */
class DoubaoSession(@JvmField val callback: Callback, @JvmField val releaser: Closeable) {

    fun interface Callback {
        fun onError(error: Throwable)
    }
}
