// Stand-in for CameraX's abhmgotc (androidx.camera.camera2.internal, not served by any registry): holds the asynchronous transform that the app's merged callback class androidx.camera.camera2.internal.abtrxybr_2 implements under this R8 short name.
package androidx.camera.camera2.internal;

import com.google.common.util.concurrent.ListenableFuture;

public final class abhmgotc {
    /** Maps one value to a future result. */
    public interface abzjqhgw_2<I, O> {
        ListenableFuture<? extends O> apply(I input);
    }
}
