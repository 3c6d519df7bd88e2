// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): engine settings.
package com.ss.bytertc.engine.data;

public class EngineConfig {
    public String appID;

    public EngineConfig(String appID) {
        this.appID = appID;
    }
}
