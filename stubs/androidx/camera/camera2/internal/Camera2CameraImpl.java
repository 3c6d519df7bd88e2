// Stand-in for CameraX's Camera2CameraImpl (androidx.camera.camera2.internal, not served by any registry): the Camera2 camera; the app runs two of its tasks.
package androidx.camera.camera2.internal;

public class Camera2CameraImpl {
    /** A task run when a capture session is closed (R8 short name abvqxjzf_2). */
    public static class abvqxjzf_2 {
        private final Runnable action;

        public abvqxjzf_2(Runnable action) {
            this.action = action;
        }

        public void abzjqhgw() {
            action.run();
        }
    }

    /** A task run when the session processor is released (R8 short name abushxwq_2). */
    public static class abushxwq_2 {
        private final Runnable action;

        public abushxwq_2(Runnable action) {
            this.action = action;
        }

        public void abzjqhgw() {
            action.run();
        }
    }
}
