/*
 * Applies transition alpha, matrix transforms, view bounds, an animation matrix and transition
 * visibility to a View. Each method calls its platform or helper method inside a try block,
 * guarded by a static flag. A NoSuchMethodError clears the flag for the whole process, so that
 * call is never tried again. Alpha then falls back to plain alpha, and the other calls are
 * skipped. Visibility instead writes mViewFlags by reflection, looking the field up only on the
 * first call.
 */
package androidx.transition;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

/**
 * View helpers that call platform methods directly and remember when one is missing,
 * falling back or skipping the call afterwards.
 */
public class ViewUtilsBase {

    /**
     * Shared by every instance. Once cleared, both alpha methods use plain alpha for the rest of
     * the process.
     */
    public static boolean sTransitionAlphaAvailable = true;

    @SuppressLint("NewApi")
    public void setTransitionAlpha(float alpha, View view) {
        if (sTransitionAlphaAvailable) {
            try {
                androidx.appcompat.widget.abtrxybr_2.abssgeeu(alpha, view);
            } catch (NoSuchMethodError e) {
                // The flag is cleared before the fallback, so the failing call is not retried, yet
                // this alpha is still applied.
                sTransitionAlphaAvailable = false;
                view.setAlpha(alpha);
            }
        } else {
            view.setAlpha(alpha);
        }
    }

    @SuppressLint("NewApi")
    public float getTransitionAlpha(View view) {
        if (sTransitionAlphaAvailable) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // No return here: control falls through to getAlpha, the same value the setter
                // falls back to.
                sTransitionAlphaAvailable = false;
            }
        }
        return view.getAlpha();
    }

    public static boolean sTransformMatrixToGlobalAvailable = true;

    @SuppressLint("NewApi")
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (sTransformMatrixToGlobalAvailable) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // With the method missing, the matrix is left as passed in, with no fallback.
                sTransformMatrixToGlobalAvailable = false;
            }
        }
    }

    public static boolean sTransformMatrixToLocalAvailable = true;

    @SuppressLint("NewApi")
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (sTransformMatrixToLocalAvailable) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                sTransformMatrixToLocalAvailable = false;
            }
        }
    }

    public static boolean sLeftTopRightBottomAvailable = true;

    @SuppressLint("NewApi")
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (sLeftTopRightBottomAvailable) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // With the method missing, the view's bounds stay unchanged, and later calls skip
                // straight past.
                sLeftTopRightBottomAvailable = false;
            }
        }
    }

    public static boolean sAnimationMatrixAvailable = true;

    @SuppressLint("NewApi")
    public void setAnimationMatrix(View view, Matrix matrix) {
        if (sAnimationMatrixAvailable) {
            try {
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                sAnimationMatrixAvailable = false;
            }
        }
    }

    /**
     * Null until a lookup succeeds. It stays null if mViewFlags is absent, which turns
     * setTransitionVisibility into a no-op.
     */
    public static Field sViewFlagsField;
    public static boolean sViewFlagsFetched = false;


    public void setTransitionVisibility(int visibility, View view) {
        if (!sViewFlagsFetched) {
            try {
                sViewFlagsField = View.class.getDeclaredField("mViewFlags");
                sViewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            // Set outside the try, so a failed lookup is not retried either.
            sViewFlagsFetched = true;
        }
        if (sViewFlagsField != null) {
            try {
                // Clears the masked bits before the OR so the old and new visibility don't mix:
                // flags 0x0D with visibility 0x4 give (0x0D & ~0xC) | 0x4 = 0x05. An
                // IllegalAccessException leaves the flags unchanged.
                int viewFlags = sViewFlagsField.getInt(view);
                // 0xC is the visibility bit mask inside mViewFlags
                sViewFlagsField.setInt(view, (viewFlags & ~0xC) | visibility);
            } catch (IllegalAccessException e) {
                // Do nothing
            }
        }
    }

}
