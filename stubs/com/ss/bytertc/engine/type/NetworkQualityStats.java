// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): a user's network quality (0 unknown .. 6 down).
package com.ss.bytertc.engine.type;

public class NetworkQualityStats {
    public String uid;
    public int txQuality;
    public int rxQuality;

    public NetworkQualityStats(String uid, int txQuality, int rxQuality) {
        this.uid = uid;
        this.txQuality = txQuality;
        this.rxQuality = rxQuality;
    }
}
