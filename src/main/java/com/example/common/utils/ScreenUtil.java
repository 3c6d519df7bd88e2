/*
 * Screen width and height in pixels come from the application context's display metrics, while
 * dpToPx uses the system resources' density instead.
 */
package com.example.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.example.common.basemvp.base.BaseApplication;

public class ScreenUtil {
    public ScreenUtil() {
        float density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        // BaseApplication.getMContext() must be set before the first call.
        DisplayMetrics displayMetrics = BaseApplication.getMContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = BaseApplication.getMContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: density 2.75 and 10dp give 27.5
        // + 0.5, cast to 28.
        return (int) ((Resources.getSystem().getDisplayMetrics().density * dp) + 0.5f);
    }
}
