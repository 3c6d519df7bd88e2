/*
 * Handles an ExoVideoView callback by clearing the loading state of a video item. It hides the
 * ImageView shown while loading, cancels the runnable posted on it, and hides the holder's loading
 * and error views.
 */
package com.example.common.view.videoPhotoView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.emicaluclator.loancalculations.R;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView;

import holders.VideoViewHolder;
import app.network.callback.CallbackRunnable;

public final class VideoLoadListener implements ExoVideoView.abvqxjzf_2 {
    public final SimpleImageLoader loader;
    public final ImageView imageView;
    public final CallbackRunnable runnable;
    public final VideoViewHolder holder;

    public VideoLoadListener(ImageView imageView, CallbackRunnable callbackRunnable, SimpleImageLoader simpleImageLoader, VideoViewHolder videoViewHolder) {
        this.imageView = imageView;
        this.runnable = callbackRunnable;
        this.loader = simpleImageLoader;
        this.holder = videoViewHolder;
    }

    @Override
    public final void abzjqhgw(ExoVideoView exoVideoView) {
        ImageView imageHandler = this.imageView;
        imageHandler.setVisibility(8);
        // This cancels the runnable only while it is still queued on this ImageView; if it has
        // already run, nothing happens.
        imageHandler.removeCallbacks(this.runnable);
        VideoViewHolder holder = this.holder;
        // Both views are looked up by id and may be missing from the item layout, so each one is
        // null-checked before being set to GONE (8).
        View loadingView = holder.itemView.findViewById(R.id.loadingView);
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        TextView errorPlaceHolder = (TextView) holder.itemView.findViewById(R.id.errorPlaceHolder);
        if (errorPlaceHolder != null) {
            errorPlaceHolder.setVisibility(8);
        }
    }
}
