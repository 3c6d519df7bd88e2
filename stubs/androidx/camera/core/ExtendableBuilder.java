// Stand-in for CameraX's androidx.camera.core.ExtendableBuilder (not served by any registry): a builder whose
// options live in a mutable config.
package androidx.camera.core;

import androidx.camera.core.impl.MutableConfig;

public interface ExtendableBuilder<T> {
    MutableConfig getMutableConfig();

    T build();
}
