package result

import io.reactivex.disposables.Disposable

/** Holds a host whose running session, if any, is stopped by disposing its listener. */
class ResultHolder(@JvmField val host: Host) {
    class Host {
        @JvmField
        var session: Session? = null
    }

    class Session(@JvmField val listener: Disposable)
}
