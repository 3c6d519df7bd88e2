// Stand-in for the VolcEngine RTC SDK's RXScreenCaptureService (not served by any registry): the app's merged
// StartupTask calls its callbacks under the R8 short names kept here; no screen is captured here.
package com.ss.bytertc.base.media.screen;

public class RXScreenCaptureService {
    public static void abzjqhgw() {
    }

    public static void abvqxjzf() {
    }

    public static void abvzhyku() {
    }
}
