package obvoria;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Turns a subclass's alpha list into ARGB colours that share one red, green and blue.
 */
public abstract class ColorGradient {
    public abstract float[] stops();

    public abstract float[] alphas();

    public int red;

    public int green;

    public int blue;

    public final int[] toIntArray() {
        float[] alphas = this.alphas();
        Collection<Integer> list = new ArrayList<>(alphas.length);

        for (float alpha : alphas) {
            // Alpha is scaled to 0–255 and rounded: 0.15 gives 38.75, truncated to 38; 1.0 gives
            // 255.5, truncated to 255.
            int colorARGB = Color.argb((int) (alpha * 255.0F + 0.5F), this.red, this.green, this.blue);
            list.add(colorARGB);
        }

        return CollectionsKt.toIntArray((Collection<Integer>) list);
    }
}
