/*
 * Gives the viewer a detached, center-cropped ImageView with the wrapped view's size, tagged with
 * the view's current screen position so a transition can start from where the view sits.
 */
package com.example.common.view.videoPhotoView;

import android.view.View;
import android.widget.ImageView;

import com.emicaluclator.loancalculations.R;

import viewer.StartViewProvider;

public final class BaseDisplayItem implements StartViewProvider {
    public final View view;

    public BaseDisplayItem(View view) {
        this.view = view;
    }

    @Override
    public final ImageView getView() {
        View view = this.view;
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = new int[2];
        // The position is stored as tags because the new ImageView is never attached, so its own
        // getLocationOnScreen cannot report the source position; resolveStartLocation reads these
        // tags back.
        view.getLocationOnScreen(location);
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        ImageView imageView = new ImageView(view.getContext());
        // Setting the bounds directly makes getWidth() and getHeight() return the source size
        // without a layout pass.
        imageView.setLeft(0);
        imageView.setRight(width);
        imageView.setTop(0);
        imageView.setBottom(height);
        imageView.setScaleType(scaleType);
        imageView.setTag(R.id.viewer_start_view_location_0, Integer.valueOf(location[0]));
        imageView.setTag(R.id.viewer_start_view_location_1, Integer.valueOf(location[1]));
        return imageView;
    }
}
