/*
 * Packages one of two static RequirementsWatcher.NetworkCallback actions as a Runnable, so the
 * action can be given to a handler or executor and run later on that thread.
 */
package com.google.android.exoplayer2.scheduler;

// Runs one of two network callback tasks, chosen by the case index.
public final class abzjqhgw_2 implements Runnable {
    public final int abushxwq;
    public final RequirementsWatcher.NetworkCallback abnsqlrm;

    public abzjqhgw_2(RequirementsWatcher.NetworkCallback networkCallback, int i) {
        this.abushxwq = i;
        this.abnsqlrm = networkCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.abushxwq) {
            case 0:
                RequirementsWatcher.NetworkCallback.abvqxjzf(this.abnsqlrm);
                break;
            // Every index except 0 takes this branch.
            default:
                RequirementsWatcher.NetworkCallback.abzjqhgw(this.abnsqlrm);
                break;
        }
    }
}
