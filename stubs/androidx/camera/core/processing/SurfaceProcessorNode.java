// Stand-in for CameraX's SurfaceProcessorNode (androidx.camera.core.processing, not served by any registry): a node that runs a surface processor; the app closes its outputs.
package androidx.camera.core.processing;

import java.util.LinkedHashMap;
import java.util.Map;

public class SurfaceProcessorNode {
    /** The output surfaces by their configuration (R8 short name abushxwq). */
    public Map<Object, Object> abushxwq = new LinkedHashMap<>();
}
