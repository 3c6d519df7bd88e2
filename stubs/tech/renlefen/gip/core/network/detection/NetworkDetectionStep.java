// Stand-in for the in-room game SDK (tech.renlefen): one network-detection step.
package tech.renlefen.gip.core.network.detection;

import java.util.ArrayList;
import java.util.List;

public class NetworkDetectionStep {
    public String name;
    public List<NetworkDetectionDetail> detailList = new ArrayList<>();

    public NetworkDetectionStep deepCopy() {
        NetworkDetectionStep copy = new NetworkDetectionStep();
        copy.name = name;
        for (NetworkDetectionDetail d : detailList) {
            NetworkDetectionDetail c = new NetworkDetectionDetail();
            c.timestamp = d.timestamp;
            c.type = d.type;
            copy.detailList.add(c);
        }
        return copy;
    }
}
