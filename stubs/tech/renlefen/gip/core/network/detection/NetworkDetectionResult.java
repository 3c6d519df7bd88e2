// Stand-in for the in-room game SDK (tech.renlefen): a network-detection result.
package tech.renlefen.gip.core.network.detection;

import java.util.List;

public class NetworkDetectionResult {
    public int code;
    public String msg;
    public List<NetworkDetectionStep> stepList;
}
