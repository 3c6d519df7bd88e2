// Stand-in for CameraX's abxoqzra_2 (androidx.camera.core, not served by any registry): image capture; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

public class abxoqzra_2 {
    /** A shared empty marker value. */
    public static final Object abhnrvbj = new Object();

    /** The results of one saved capture. */
    public static class abjlthth_2 {
    }

    /** The app's callback for a picture saved to a file (member names are the R8 short names the app calls). */
    public interface OnImageSavedCallback {
        /** The picture was saved. */
        void abvqxjzf(abjlthth_2 outputFileResults);

        /** Capturing or saving failed. */
        void abzjqhgw(ImageCaptureException exception);
    }
}
