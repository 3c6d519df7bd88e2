// Stand-in for CameraX's androidx.camera.core.impl.ReadableConfig (not served by any registry): an object that
// hands out its Config, as the app's CaptureConfigImpl does.
package androidx.camera.core.impl;

public interface ReadableConfig {
    Config getConfig();
}
