/*
 * Computes the screen point a viewer transition starts from or returns to and writes x and y into
 * a caller-supplied array. It uses the same steps as ConversationCallback.resolveStartLocation and
 * sits beside a static isTransitioning flag.
 */
package com.example.common.view.videoPhotoView;

import android.content.res.Resources;
import android.widget.ImageView;

import com.emicaluclator.loancalculations.R;

public final class StartLocationHelper {
    public static boolean isTransitioning;

    /**
     * A live position wins; any axis still reading 0 takes the tag BaseDisplayItem stores, or
     * stays 0 if there is no such tag.
     */
    public static void resolveStartLocation(ImageView imageView, int[] location) {
        if (imageView != null) {
            imageView.getLocationOnScreen(location);
        }
        // Fall back to the location stored on the view when it is not attached
        if (location[0] == 0) {
            Object tag = imageView != null ? imageView.getTag(R.id.viewer_start_view_location_0) : null;
            Integer storedX = tag instanceof Integer ? (Integer) tag : null;
            location[0] = storedX != null ? storedX.intValue() : 0;
        }
        if (location[1] == 0) {
            Object tag2 = imageView != null ? imageView.getTag(R.id.viewer_start_view_location_1) : null;
            Integer storedY = tag2 instanceof Integer ? (Integer) tag2 : null;
            location[1] = storedY != null ? storedY.intValue() : 0;
        }
        if (imageView == null || imageView.getLayoutDirection() != 1) {
            return;
        }
        // Mirror the x coordinate for right-to-left layouts
        int i = location[0];
        Resources resources = imageView.getContext().getResources();
        // For example, with a 1080 px screen, x = 40 and width = 200, x becomes 1080 - 40 - 200 =
        // 840.
        location[0] = (resources.getDisplayMetrics().widthPixels - i) - imageView.getWidth();
    }
}
