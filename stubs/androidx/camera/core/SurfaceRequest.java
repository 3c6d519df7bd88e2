// Stand-in for CameraX's SurfaceRequest (androidx.camera.core, not served by any registry): a request for a surface to draw camera frames into; the app reads the resolution under the R8 short name abvqxjzf.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class SurfaceRequest {
    /** The requested resolution. */
    public final Size abvqxjzf;
    private Surface surface;

    public SurfaceRequest(Size resolution) {
        this.abvqxjzf = resolution;
    }

    public Size getResolution() {
        return abvqxjzf;
    }

    /** Takes the surface; nothing draws into it here, so its use ends at once. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        executor.execute(() -> resultListener.accept(new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, surface)));
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public final int resultCode;
        public final Surface surface;

        public Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }
    }
}
