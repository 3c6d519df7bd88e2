// Stand-in for CameraX's TextureViewImplementation (androidx.camera.view, not served by any registry): the preview drawn into a TextureView; it holds the surface request it serves.
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

public class TextureViewImplementation {
    /** The request the preview's surface is provided for. */
    public SurfaceRequest surfaceRequest;
}
