package com.netease.nimlib.m;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.VibrationEffect;

import com.emicaluclator.loancalculations.R;

/**
 * App helpers for calls that need API 26: its callers check the version first.
 */
public final class Api26Helpers {

    /** The bold serif face that title bars use. */
    public static Typeface notoSerifBold(Resources resources) {
        return resources.getFont(R.font.noto_serif_bold);
    }

    /** A one-shot vibration that follows the on/off timings of pattern. */
    public static VibrationEffect oneShotWaveform(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, -1);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
