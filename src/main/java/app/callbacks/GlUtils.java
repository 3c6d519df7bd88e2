package app.callbacks;

/**
 * Holds the graphics device description the GL pipeline reports: GL and EGL versions and
 * extension lists.
 */
public interface GlUtils {
    /** The state an output surface starts with. */
    Object defaultState = new Object();

    abstract class DeviceInfo {
        public abstract String getGlVersion();

        public abstract String getEglVersion();

        public abstract String getGlExtensions();

        public abstract String getEglExtensions();

        public abstract static class Builder {
        }
    }
}
