// Stand-in for APMInsight crash monitoring (com.apm.lite): no crash reporting runs here; its global state, as the in-tree crash helpers read it.
package com.apm.lite;

import android.app.Application;
import android.content.Context;

/**
 * Holds crash-monitor state as global statics: a settable context, a native-dump flag and a user
 * id, with config getters fixed at zero and false.
 */
public final class ApmGlobal {
    public static Context context;
    public static boolean nativeDumpEnabled;
    public static final ConfigManager configManager = new ConfigManager();
    private static final CommonParams commonParams = new CommonParams();

    private ApmGlobal() {
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static CommonParams getCommonParams() {
        return commonParams;
    }

    public static final class ConfigManager {
        public int getLogcatDumpCount() {
            return 0;
        }

        public int getLogcatLevel() {
            return 0;
        }

        public boolean isDebugMode() {
            return false;
        }
    }

    public static final class CommonParams {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
