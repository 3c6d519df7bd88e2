package handlers

/**
 * The fallback a surface processor runs instead of a task when it is already released. The
 * selector names the task it stands in for; none of them leaves anything to undo.
 */
class TaggedFallback(val selector: Int) : Runnable {
    override fun run() {
    }
}
