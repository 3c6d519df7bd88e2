// Stand-in for CameraX's abrjtsrl_2 (androidx.camera.camera2.internal, not served by any registry): the Camera2 capture pipeline whose result check and markers the app's merged callback class androidx.camera.camera2.internal.abaluour_2 names under this R8 short name.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

public final class abrjtsrl_2 {
    /** Whether a capture result is the one a pipeline step waits for; there is no camera here, so every result is. */
    public static boolean abzjqhgw(TotalCaptureResult result, boolean checkAe) {
        return true;
    }

    /** Whether the pipeline step with this code is done for a capture result; there is no camera here, so it is. */
    public static boolean abvqxjzf(int code, TotalCaptureResult result) {
        return true;
    }

    /** The state one pipeline step keeps: its marker and the step that takes the result next. */
    public static final class abushxwq_2 {
        /** The marker set when the step is done. */
        public static final Object abxxcgxq = new Object();

        public Object absllqlh;

        public abgdvhko_2 abgdvhko;
    }

    /** The step that takes a capture result next. */
    public interface abgdvhko_2 {
        ListenableFuture<Object> abzjqhgw(TotalCaptureResult result);
    }

    public static final class abvzhyku_2 {
        /** Checks one capture result. */
        public interface abzjqhgw_2 {
            boolean abzjqhgw(TotalCaptureResult result);
        }
    }

    public static final class abxieqzw_2 {
        /** A shared marker value. */
        public static final Object absllqlh = new Object();
    }

    public static final class absllqlh_2 {
        /** A shared marker value. */
        public static final Object absllqlh = new Object();
    }
}
