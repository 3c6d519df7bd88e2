// Stand-in for CameraX's UseCaseConfigFactory (androidx.camera, not served by any registry): only the provider that Camera2's config builds it with.
package androidx.camera.core.impl;

import android.content.Context;

public interface UseCaseConfigFactory {
    interface Provider {
        UseCaseConfigFactory newInstance(Context context) throws androidx.camera.core.InitializationException;
    }
}
