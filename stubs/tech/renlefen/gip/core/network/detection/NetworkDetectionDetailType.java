// Stand-in for the in-room game SDK (tech.renlefen): kinds of network-detection details (none are named by the app).
package tech.renlefen.gip.core.network.detection;

public enum NetworkDetectionDetailType {
}
