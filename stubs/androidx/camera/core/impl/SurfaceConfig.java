// Stand-in for CameraX's SurfaceConfig (androidx.camera.core.impl, not served by any registry): a surface's format and size class.
package androidx.camera.core.impl;

public final class SurfaceConfig {
    public final ConfigType type;
    public final ConfigSize size;

    private SurfaceConfig(ConfigType type, ConfigSize size) {
        this.type = type;
        this.size = size;
    }

    public static SurfaceConfig create(ConfigType type, ConfigSize size) {
        return new SurfaceConfig(type, size);
    }

    public enum ConfigType {
        PRIV, YUV, JPEG, RAW
    }

    public enum ConfigSize {
        VGA, PREVIEW, RECORD, MAXIMUM, NOT_SUPPORT
    }
}
