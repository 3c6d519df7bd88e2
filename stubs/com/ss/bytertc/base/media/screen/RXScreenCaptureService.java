// Stand-in for the VolcEngine RTC SDK's RXScreenCaptureService (not served by any registry): the app's merged
// StartupTask calls its callbacks under the R8 short names kept here; no screen is captured here. A
// service, as in the SDK, so it can be put in the foreground; nothing binds to it.
package com.ss.bytertc.base.media.screen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RXScreenCaptureService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void abzjqhgw() {
    }

    public static void abvqxjzf() {
    }

    public static void abvzhyku() {
    }
}
