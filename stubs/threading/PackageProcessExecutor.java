// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// threading.PackageProcessExecutor: the shared executor that downloaded packages are processed on.
package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PackageProcessExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private PackageProcessExecutor() {
    }
}
