// Stand-in for CameraX's CameraInternal (androidx.camera.core.impl, not served by any registry): a camera as the runtime sees it; the app reads its state names and lens facing.
package androidx.camera.core.impl;

public interface CameraInternal {
    /** The camera's info (R8 short name absllqlh). */
    CameraInfoInternal absllqlh();

    /** The camera's state observable (R8 short name abxxcgxq). */
    Object abxxcgxq();

    enum State {
        PENDING_OPEN, OPENING, OPEN, CONFIGURED, CLOSING, CLOSED, RELEASING, RELEASED
    }

    interface CameraInfoInternal {
        /** The lens facing (R8 short name abvzhyku): 0 front, 1 back. */
        int abvzhyku();
    }
}
