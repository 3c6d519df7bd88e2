// Stand-in for BlurView (eightbitlab.com.blurview.RenderEffectBlur): the Android 12+ algorithm choice.
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
    public RenderEffectBlur() {
    }
}
