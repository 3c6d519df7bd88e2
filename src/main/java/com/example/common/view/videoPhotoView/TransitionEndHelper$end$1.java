package com.example.common.view.videoPhotoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends a closing transition that is still running when the viewer is destroyed: its animation is
 * cancelled and the viewer no longer counts as transitioning.
 */
public final class TransitionEndHelper$end$1 implements LifecycleEventObserver {
    public final DialogFragment fragment;
    public final RecyclerView.ViewHolder holder;
    public final TransitionEndHelper$end$doTransition$1 doTransition;

    public TransitionEndHelper$end$1(DialogFragment fragment, RecyclerView.ViewHolder holder, TransitionEndHelper$end$doTransition$1 doTransition) {
        this.fragment = fragment;
        this.holder = holder;
        this.doTransition = doTransition;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.getLifecycle().removeObserver(this);
            ConversationCallback.isTransitioning = false;
            holder.itemView.animate().cancel();
        }
    }
}
