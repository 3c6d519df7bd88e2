// Stand-in for CameraX's SessionConfig (androidx.camera.core.impl, not served by any registry): a capture session's configuration; the app sorts its outputs.
package androidx.camera.core.impl;

public final class SessionConfig {
    /** One output of a session (R8 short name abvzhyku_2). */
    public static class abvzhyku_2 {
        private final DeferrableSurface surface;

        public abvzhyku_2(DeferrableSurface surface) {
            this.surface = surface;
        }

        /** Its surface (R8 short name abxieqzw). */
        public DeferrableSurface abxieqzw() {
            return surface;
        }
    }
}
