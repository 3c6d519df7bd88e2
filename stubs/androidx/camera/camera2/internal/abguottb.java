// Stand-in for CameraX's abguottb (androidx.camera.camera2.internal, not served by any registry): the surface-combination builder that the app's merged callback class androidx.camera.camera2.internal.abaluour_2 fills under this R8 short name.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.List;

public final class abguottb {
    /** One combination of surface configs, in the order they were added. */
    public static class abrpptcy_2 {
        public final List<SurfaceConfig> configs = new ArrayList<>();

        public void abzjqhgw(SurfaceConfig config) {
            configs.add(config);
        }
    }
}
