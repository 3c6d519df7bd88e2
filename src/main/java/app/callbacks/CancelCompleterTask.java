/*
 * Runnable that performs one of three actions on a BaseDisplayItem.Entry, chosen by an int code:
 * start it, stop it, or release its binding and cancel its completer.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CancelCompleterTask implements Runnable {
    public final int action;
    public final BaseDisplayItem.Entry target;

    public CancelCompleterTask(BaseDisplayItem.Entry entry, int action) {
        this.action = action;
        this.target = entry;
    }

    @Override
    public final void run() {
        // Codes 0 and 1 start and stop the entry; any other value, such as 2 or -1, takes the
        // release-and-cancel path.
        switch(action) {
            case 0:
                target.start();
                break;
            case 1:
                target.stop();
                break;
            default:
                BaseDisplayItem.Entry entry = target;
                if (entry.binding != null) {
                    entry.binding.release();
                }

                // The completer is cancelled only when pendingCallback is null; otherwise this
                // task leaves it untouched.
                if (entry.pendingCallback == null) {
                    CallbackToFutureAdapter.Completer completer = entry.completer;
                    completer.setCancelled();
                }

                break;
        }
    }
}
