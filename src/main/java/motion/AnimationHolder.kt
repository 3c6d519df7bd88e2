package motion

/**
 * An animation in progress: [state] is where it stands (5 once started) and [controller] is told
 * when it starts.
 */
class AnimationHolder(var controller: Controller? = null) {
    var state = 0

    /** Told when the held animation starts. */
    fun interface Controller {
        fun notifyStart()
    }
}
