/*
 * Chooses which view to animate from the holder's type, sets ConversationCallback.isTransitioning
 * for the whole animation and clears it in the end action that dismisses the dialog. The fade and
 * the fly-back both end in that same action. TransitionEndHelper$end$1 clears the flag and cancels
 * the animation if the viewer is destroyed first.
 */
package com.example.common.view.videoPhotoView;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import holders.ImageViewHolder;
import holders.PhotoViewHolder;
import holders.VideoViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The viewer's closing transition for one page: with a start view, the page's picture moves and
 * scales back onto it; without one, the page fades out. The dialog is dismissed when it ends.
 */
public final class TransitionEndHelper$end$doTransition$1 implements Function0<Unit> {
    public final ImageView startView;
    public final DialogFragment fragment;
    public final RecyclerView.ViewHolder holder;

    public TransitionEndHelper$end$doTransition$1(ImageView startView, DialogFragment fragment, RecyclerView.ViewHolder holder) {
        this.startView = startView;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        View page;
        // Photo and image pages animate their picture and video pages their still cover. Any other
        // holder animates its whole item view.
        if (holder instanceof PhotoViewHolder) {
            page = ((PhotoViewHolder) holder).binding.photoView;
        } else if (holder instanceof ImageViewHolder) {
            page = ((ImageViewHolder) holder).binding.photoView;
        } else if (holder instanceof VideoViewHolder) {
            page = ((VideoViewHolder) holder).binding.coverView;
        } else {
            page = holder.itemView;
        }
        long duration = com.github.iielse.imageviewer.utils.Config.DURATION_TRANSITION;
        ConversationCallback.isTransitioning = true;
        Runnable dismiss = () -> {
            ConversationCallback.isTransitioning = false;
            fragment.dismissAllowingStateLoss();
        };
        ConversationCallback.hideStartView(holder, startView);
        // The scales below divide by the page's size, so a page that is not laid out yet fades out
        // instead.
        if (startView == null || page.getWidth() == 0 || page.getHeight() == 0) {
            page.animate().setDuration(duration).alpha(0f).withEndAction(dismiss).start();
            return Unit.INSTANCE;
        }
        int[] target = new int[2];
        ConversationCallback.resolveStartLocation(startView, target);
        int[] current = new int[2];
        page.getLocationOnScreen(current);
        // For example, a start view 100 px wide over a page 1000 px wide gives a scale of 0.1.
        float scaleX = startView.getWidth() / (float) page.getWidth();
        float scaleY = startView.getHeight() / (float) page.getHeight();
        // A top-left pivot makes scaling keep the corner fixed, so the translation alone decides
        // where the corner lands.
        page.setPivotX(0f);
        page.setPivotY(0f);
        // The on-screen location already includes the current translation, so it is added back.
        // For example, with the page at x=100, translationX 20 and the target at 40, the new
        // translationX is 40-100+20 = -40, which puts the corner at 40.
        page.animate().setDuration(duration)
                .translationX(target[0] - current[0] + page.getTranslationX())
                .translationY(target[1] - current[1] + page.getTranslationY())
                .scaleX(scaleX).scaleY(scaleY)
                .withEndAction(dismiss).start();
        return Unit.INSTANCE;
    }
}
