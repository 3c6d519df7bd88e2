package detection

import tech.renlefen.gip.core.network.detection.NetworkDetectionStep

/**
 * Holds the network-detection step in progress; details are recorded into it while it is set.
 */
class DetectionHolder {
    var step: NetworkDetectionStep? = null
}
