// Stand-in for CameraX's Camera2UseCaseConfigFactory (androidx.camera, not served by any registry): the Camera2 use-case config factory; holds its context.
package androidx.camera.camera2.internal;

import android.content.Context;

import androidx.camera.core.impl.UseCaseConfigFactory;

public final class Camera2UseCaseConfigFactory implements UseCaseConfigFactory {
    public final Context context;

    public Camera2UseCaseConfigFactory(Context context) {
        this.context = context;
    }
}
