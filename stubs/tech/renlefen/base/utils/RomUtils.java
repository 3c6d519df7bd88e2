// Stand-in for the in-room game SDK (tech.renlefen): ROM detection, from android.os.Build.
package tech.renlefen.base.utils;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    public static RomInfo getRomInfo() {
        RomInfo info = new RomInfo();
        info.name = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        info.version = Build.DISPLAY;
        return info;
    }

    public static class RomInfo {
        private String name;
        private String version;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
