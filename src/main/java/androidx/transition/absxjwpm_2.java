/*
 * Holds static one-call wrappers around platform APIs. The MediaFormat readers use the getInteger
 * and getFloat overloads that return a given default when the key is absent, instead of throwing.
 * The remaining methods forward to View, TextPaint, ViewPager2 and AudioAttributes.Builder with no
 * version or availability check.
 */
package androidx.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class absxjwpm_2 {

    /**
     * Defaults to 0 rather than -1, so an absent key can't be told apart from a stored zero.
     */
    public static int abushxwq(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }

    /**
     * Returns -1 when the key is absent, the same sentinel the other fixed-key integer readers
     * below use.
     */
    public static int abhnrvbj(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_WIDTH, -1);
    }

    public static int melmerex(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_HEIGHT, -1);
    }

    public static int abkpoowu(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
    }

    public static int abvqxjzf(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_BIT_RATE, -1);
    }

    /**
     * Float variant, returning -1.0F when the frame rate is absent.
     */
    public static float abzjqhgw(MediaFormat format) {
        return format.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0F);
    }

    public static int abnovddf(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE, -1);
    }

    public static int abwwlqkv(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_COLOR_RANGE, -1);
    }

    public static int abtrxybr(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_COLOR_TRANSFER, -1);
    }

    public static int abpxrnyb(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_COLOR_STANDARD, -1);
    }

    /**
     * The key is a literal string, not a MediaFormat constant, and -1 is returned when it is
     * absent.
     */
    public static int abrjtsrl(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    /**
     * Calls the platform method directly, unlike ViewUtilsBase.setTransitionVisibility, which
     * writes the field by reflection.
     */
    public static void absllqlh(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void abfyvvtr(TextPaint textPaint, float thickness) {
        textPaint.underlineThickness = thickness;
    }

    public static void abcixpca(TextPaint textPaint, int color) {
        textPaint.underlineColor = color;
    }

    /**
     * Passes 0 for both the default style attribute and the default style resource.
     */
    public static void abhftwmi(ViewPager2 viewPager, Context context, int[] styleable, AttributeSet attrs, TypedArray t) {
        viewPager.saveAttributeDataForStyleable(context, styleable, attrs, t, 0, 0);
    }

    public static void abjlthth(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
