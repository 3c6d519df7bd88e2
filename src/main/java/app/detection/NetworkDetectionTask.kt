package app.detection

import tech.renlefen.gip.core.network.detection.NetworkDetectionResult
import tech.renlefen.gip.core.network.detection.NetworkDetectionStep

/**
 * One network detection run: the steps it went through, the session it runs on and the listener
 * told of its result.
 */
abstract class NetworkDetectionTask {
    /** The steps run so far, in order. */
    val steps = ArrayList<StepEntry>()
    var session: Any? = null
    var listener: Listener? = null

    /** Called once the result has been handed to the listener. */
    abstract fun onDetectionFinished(result: NetworkDetectionResult)

    class StepEntry(val step: NetworkDetectionStep)

    fun interface Listener {
        fun onCompleted(result: NetworkDetectionResult)
    }
}
