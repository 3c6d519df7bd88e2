// Stand-in for CameraX's CameraX (androidx.camera.core, not served by any registry): the camera runtime. No camera runs in this build; the app's callback classes name it under this R8 short name (the library's internal name is not public): abnsqlrm = its executor.
package androidx.camera.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CameraX {
    /** The executor CameraX initialises on. */
    public final Executor abnsqlrm = Executors.newSingleThreadExecutor();
}
