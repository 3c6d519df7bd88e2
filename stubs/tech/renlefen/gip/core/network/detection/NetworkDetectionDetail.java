// Stand-in for the in-room game SDK (tech.renlefen): one network-detection detail.
package tech.renlefen.gip.core.network.detection;

public class NetworkDetectionDetail {
    public long timestamp;
    public NetworkDetectionDetailType type;
}
