// Stand-in for BlurView (eightbitlab.com.blurview.RenderScriptBlur): the pre-Android 12 algorithm choice.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
