/*
 * Twelve stops paired with twelve alphas: opacity climbs from 0 to full by 0.3, holds until 0.64,
 * then fades to 0.05 at the end.
 */
package obvoria;

public final class FadeGradient extends ColorGradient {
    @Override
    public final float[] stops() {
        return new float[]{0.0F, 0.05F, 0.1F, 0.2F, 0.25F, 0.27F, 0.3F, 0.64F, 0.68F, 0.72F, 0.8F, 1.0F};
    }

    @Override
    public final float[] alphas() {
        return new float[]{0.0F, 0.15F, 0.6F, 0.75F, 0.85F, 0.95F, 1.0F, 1.0F, 0.95F, 0.8F, 0.4F, 0.05F};
    }
}
