// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as preload.PkgCheckoutListener: ends a preload task when its package download ends.
package preload;

import report.ReportEvent;

public class PkgCheckoutListener {
    public final SudGamePkgPreloadTask task;
    public final ReportEvent event;

    public PkgCheckoutListener(SudGamePkgPreloadTask task, ReportEvent event) {
        this.task = task;
        this.event = event;
    }

    /** The package is in place: the task's listeners are told and the task ends. */
    public void onSuccess() {
        task.onSuccess();
    }

    public void onFailure(int code, String message) {
        task.onFailure(code, message);
    }
}
