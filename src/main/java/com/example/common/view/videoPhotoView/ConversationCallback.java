/*
 * Drives the closing transition of the photo and video viewer. startTransition first swaps a video
 * for its cover image, then posts the end animation on the item view and registers a lifecycle
 * observer on the dialog. resolveStartLocation finds the screen point the item returns to,
 * preferring the live position and falling back to coordinates tagged on the view. hideStartView
 * fades out the holder's photo or cover image.
 */
package com.example.common.view.videoPhotoView;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.example.common.utils.BlockRunnable;

import bindings.VideoItemBinding;
import holders.ImageViewHolder;
import holders.PhotoViewHolder;
import holders.VideoViewHolder;

public final class ConversationCallback {
    public static boolean isTransitioning;

    /**
     * location needs at least two entries. When imageView is null, it is left as passed in, except
     * that zero entries stay 0.
     */
    public static void resolveStartLocation(ImageView imageView, int[] location) {
        if (imageView != null) {
            imageView.getLocationOnScreen(location);
        }
        // Fall back to the location stored on the view when it is not attached
        if (location[0] == 0) {
            // Each axis falls back on its own: a live position of (0, 240) with tags (16, 900)
            // gives (16, 240).
            Object tag = imageView != null ? imageView.getTag(R.id.viewer_start_view_location_0) : null;
            Integer storedX = tag instanceof Integer ? (Integer) tag : null;
            location[0] = storedX != null ? storedX.intValue() : 0;
        }
        if (location[1] == 0) {
            Object tag2 = imageView != null ? imageView.getTag(R.id.viewer_start_view_location_1) : null;
            Integer storedY = tag2 instanceof Integer ? (Integer) tag2 : null;
            location[1] = storedY != null ? storedY.intValue() : 0;
        }
        // Direction 1 is View.LAYOUT_DIRECTION_RTL; other directions keep x as found.
        if (imageView == null || imageView.getLayoutDirection() != 1) {
            return;
        }
        // Mirror the x coordinate for right-to-left layouts
        int i = location[0];
        Resources resources = imageView.getContext().getResources();
        // On a 1080 px wide screen, with x = 100 and width = 300, this gives 1080 - 100 - 300 =
        // 680, the gap between the screen's right edge and the view's right edge.
        location[0] = (resources.getDisplayMetrics().widthPixels - i) - imageView.getWidth();
    }

    /**
     * With no start view, the image fades over the full transition time. With one, it vanishes
     * instantly after the transition time minus 20 ms (not below 0), just before the transition
     * ends. ImageViewHolder always fades, and other holder types are left alone.
     */
    public static void hideStartView(RecyclerView.ViewHolder viewHolder, ImageView imageView) {
        if (viewHolder instanceof PhotoViewHolder) {
            if (imageView == null) {
                ((PhotoViewHolder) viewHolder).binding.photoView.animate().setDuration(com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION).alpha(0.0F).start();
                return;
            } else {
                ((PhotoViewHolder) viewHolder).binding.photoView.animate().setDuration(0L).setStartDelay(Math.max(com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION - 20, 0L)).alpha(0.0F).start();
                return;
            }
        }
        if (viewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder) viewHolder).binding.photoView.animate().setDuration(com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION).alpha(0.0F).start();
        } else if (viewHolder instanceof VideoViewHolder) {
            if (imageView == null) {
                ((VideoViewHolder) viewHolder).binding.coverView.animate().setDuration(com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION).alpha(0.0F).start();
            } else {
                ((VideoViewHolder) viewHolder).binding.coverView.animate().setDuration(0L).setStartDelay(Math.max(com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION - 20, 0L)).alpha(0.0F).start();
            }
        }
    }

    public static void startTransition(ImageView imageView, DialogFragment dialogFragment, RecyclerView.ViewHolder viewHolder) {
        // The cover takes over the video's current translation and scale, so the closing animation
        // starts from what is on screen; visibility 0 is VISIBLE and 8 is GONE.
        if (viewHolder instanceof VideoViewHolder) {
            VideoItemBinding binding = ((VideoViewHolder) viewHolder).binding;
            binding.coverView.setTranslationX(binding.videoView.getTranslationX());
            binding.coverView.setTranslationY(binding.videoView.getTranslationY());
            binding.coverView.setScaleX(binding.videoView.getScaleX());
            binding.coverView.setScaleY(binding.videoView.getScaleY());
            binding.coverView.setVisibility(0);
            binding.videoView.setVisibility(8);
        }
        TransitionEndHelper$end$doTransition$1 doTransition = new TransitionEndHelper$end$doTransition$1(imageView, dialogFragment, viewHolder);
        // Posting runs the animation after the messages already queued on the main thread. The
        // same doTransition instance is handed to the lifecycle observer added next.
        viewHolder.itemView.post(new BlockRunnable(1, doTransition));
        dialogFragment.getLifecycle().addObserver(new TransitionEndHelper$end$1(dialogFragment, viewHolder, doTransition));
    }
}
