// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as preload.SudGamePkgPreloadTask: the preload of one game's package, with the listeners waiting on it.
// No package is downloaded in this build: a loader answers each request as done at once.
package preload;

import download.PkgDownloadRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.renlefen.gip.core.ISudListenerPreloadMGPkg;

public class SudGamePkgPreloadTask {
    public static final String TAG = "SudGamePkgPreloadTask";

    public final long mgId;
    public boolean isRunning = true;
    public final List<ISudListenerPreloadMGPkg> listeners = new ArrayList<>();
    public Registration registration;
    public final Loader loader = new Loader();

    public SudGamePkgPreloadTask(long mgId) {
        this.mgId = mgId;
    }

    void onSuccess() {
        if (!isRunning) return;
        isRunning = false;
        for (ISudListenerPreloadMGPkg listener : new ArrayList<>(listeners)) {
            listener.onPreloadSuccess(mgId);
        }
        end();
    }

    public void onFailure(int code, String message) {
        if (!isRunning) return;
        isRunning = false;
        for (ISudListenerPreloadMGPkg listener : new ArrayList<>(listeners)) {
            listener.onPreloadFailure(mgId, code, message);
        }
        end();
    }

    private void end() {
        listeners.clear();
        if (registration != null) {
            registration.registry.tasks.remove(mgId);
        }
    }

    /** The running preload tasks by game id. */
    public static class Registry {
        public final Map<Long, SudGamePkgPreloadTask> tasks = new HashMap<>();
    }

    /** Where a task is registered while it runs. */
    public static class Registration {
        public final Registry registry;

        public Registration(Registry registry) {
            this.registry = registry;
        }
    }

    /** The package loaders of the two engines that take packages. */
    public static class Loader {
        public final EngineLoader engineOneLoader = new EngineLoader();
        public final EngineLoader engineFiveLoader = new EngineLoader();
    }

    public static class EngineLoader {
        public void load(PkgDownloadRequest request, PkgCheckoutListener listener) {
            listener.onSuccess();
        }
    }
}
