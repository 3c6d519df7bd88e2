// Stand-in for CameraX's abssgeeu_2 (androidx.camera.core, not served by any registry): preview transformation info; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.core;

import android.graphics.Rect;

public class abssgeeu_2 {
    /** The crop rectangle. */
    public Rect abzjqhgw = new Rect();
    /** The rotation in degrees. */
    public int abvqxjzf;
    /** The target rotation (-1 when unset). */
    public int abushxwq = -1;
    /** Whether a camera transform is known. */
    public boolean abnsqlrm;
    /** Whether the output is mirrored. */
    public boolean abvzhyku;
}
