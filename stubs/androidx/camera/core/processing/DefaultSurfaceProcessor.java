// Stand-in for CameraX's DefaultSurfaceProcessor (androidx.camera.core.processing, not served by any registry): the OpenGL surface processor. No GL thread runs in this build and the processor is never released, so each task runs at once and its fallback never runs.
package androidx.camera.core.processing;

public class DefaultSurfaceProcessor {
    public void executeSafely(Runnable task, Runnable onFailure) {
        task.run();
    }
}
