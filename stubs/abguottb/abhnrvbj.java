// Stand-in for CameraX's image reader proxy (androidx.camera.core.impl, not served by any registry), named by the app's callback class as abguottb.abhnrvbj (R8 short name): a source of camera images and its listener.
package abguottb;

public class abhnrvbj {
    /** Told that the reader has an image ready. */
    public interface abzjqhgw_2 {
        void abnsqlrm(abhnrvbj proxy);
    }
}
