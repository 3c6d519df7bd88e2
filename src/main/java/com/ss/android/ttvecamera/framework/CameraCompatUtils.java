/*
 * Static helpers that wrap newer Android framework calls. They build a camera2 session
 * configuration, set a window's display-cutout mode, and derive typefaces with a set weight and
 * italic flag.
 */
package com.ss.android.ttvecamera.framework;

import android.graphics.Typeface;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.view.WindowManager;

import java.util.ArrayList;

public final class CameraCompatUtils {
    public static SessionConfiguration createSessionConfiguration(ArrayList<OutputConfiguration> outputs, HandlerExecutor executor, TECameraModeBase.SessionCallback callback) {
        // Session type 0 is SessionConfiguration.SESSION_REGULAR. Session callbacks run through
        // the given executor, which posts them to its handler.
        return new SessionConfiguration(0, outputs, executor, callback);
    }

    public static void setCutoutModeDefault(android.view.WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }

    public static void setCutoutModeNever(android.view.WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    public static Typeface createSemiBoldTypeface(Typeface type) {
        return Typeface.create(type, 760, false);
    }

    public static Typeface createDemiBoldTypeface(Typeface type) {
        return Typeface.create(type, 650, false);
    }

    public static Typeface createHeavyItalicTypeface(Typeface type) {
        // Weight 1000 is the largest value Typeface.create accepts, and true requests the italic
        // style.
        return Typeface.create(type, 1000, true);
    }

    public static void doNothing(){
    }
}
