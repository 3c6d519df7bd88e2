// Stand-in for CameraX's ImageReaderProxy (androidx.camera.core.impl, not served by any registry): a source of camera images; its listener is told when an image is available.
package androidx.camera.core.impl;

public interface ImageReaderProxy {
    /** Told that the reader has an image ready. */
    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
