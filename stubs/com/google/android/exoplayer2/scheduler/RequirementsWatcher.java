// Stand-in for ExoPlayer 2's RequirementsWatcher (com.google.android.exoplayer2.scheduler, not served by any registry): tells its
// listener which requirements (network, charging, idle) are not met. Plain: every requirement counts as met
// (0). NetworkCallback's two posted bodies run under the R8 short names kept here: abvqxjzf checks the
// requirements, abzjqhgw rechecks them only while some are not met.
package com.google.android.exoplayer2.scheduler;

public final class RequirementsWatcher {
    private final Listener listener;
    private int notMetRequirements;

    public RequirementsWatcher(Listener listener) {
        this.listener = listener;
    }

    public int start() {
        notMetRequirements = 0;
        return notMetRequirements;
    }

    void checkRequirements() {
        int changed = 0;
        if (notMetRequirements != changed) {
            notMetRequirements = changed;
            listener.onRequirementsStateChanged(this, changed);
        }
    }

    void recheckNotMetNetworkRequirements() {
        if (notMetRequirements != 0) {
            checkRequirements();
        }
    }

    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements);
    }

    public final class NetworkCallback {
        public static void abvqxjzf(NetworkCallback callback) {
            callback.watcher().checkRequirements();
        }

        public static void abzjqhgw(NetworkCallback callback) {
            callback.watcher().recheckNotMetNetworkRequirements();
        }

        RequirementsWatcher watcher() {
            return RequirementsWatcher.this;
        }
    }
}
