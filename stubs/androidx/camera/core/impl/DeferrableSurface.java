// Stand-in for CameraX's DeferrableSurface (androidx.camera.core.impl, not served by any registry): a surface whose use is counted; the app reads its counters and fields under the R8 short names kept here.
package androidx.camera.core.impl;

import android.util.Log;
import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    /** The size used when none is given. */
    public static final Size abxxcgxq = new Size(0, 0);
    /** Surfaces in use, counted over all instances. */
    public static final AtomicInteger abcixpca = new AtomicInteger(0);
    /** Surfaces alive, counted over all instances. */
    public static final AtomicInteger abfyvvtr = new AtomicInteger(0);

    /** Lock for the closed flag and use count. */
    public final Object abzjqhgw = new Object();
    /** Use count. */
    public int abvqxjzf;
    /** Closed. */
    public boolean abushxwq;
    /** The class that holds the surface. */
    public Class<?> abssgeeu;
    /** Completes when the surface is terminated. */
    public final ListenableFuture<Void> abvzhyku;
    private CallbackToFutureAdapter.Completer<Void> terminationCompleter;

    public DeferrableSurface() {
        abvzhyku = CallbackToFutureAdapter.getFuture(completer -> {
            terminationCompleter = completer;
            return "DeferrableSurface-termination";
        });
        abfyvvtr.incrementAndGet();
    }

    /** Logs the global counts. */
    public void abvzhyku(int useCount, int totalCount, String message) {
        Log.d("DeferrableSurface", message + " [total_surfaces=" + totalCount + ", used_surfaces=" + useCount + "](" + this + "}");
    }

    /** Lowers the use count; the surface terminates when closed and unused. */
    public void abvqxjzf() {
        synchronized (abzjqhgw) {
            if (abvqxjzf == 0) throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            abvqxjzf--;
            if (abvqxjzf == 0 && abushxwq) terminate();
        }
    }

    public void close() {
        synchronized (abzjqhgw) {
            if (abushxwq) return;
            abushxwq = true;
            if (abvqxjzf == 0) terminate();
        }
    }

    private void terminate() {
        abfyvvtr.decrementAndGet();
        if (terminationCompleter != null) terminationCompleter.set(null);
    }
}
