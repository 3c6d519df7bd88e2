// Stand-in for CameraX's ViewPort (androidx.camera.core, not served by any registry): the visible area of a preview.
package androidx.camera.core;

import android.util.Rational;

public final class ViewPort {
    public final Rational aspectRatio;
    public final int rotation;

    public ViewPort(Rational aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }
}
