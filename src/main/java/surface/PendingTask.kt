package surface

/** A queued piece of work; [dispatch] runs it unless it was [cancelled] first. */
abstract class PendingTask {
    @JvmField
    var cancelled = false

    abstract fun dispatch()
}
