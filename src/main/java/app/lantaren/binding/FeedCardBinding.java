package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import talnebex.VoiceDialogBinding;

/**
 * Holds a card with a caption and a feed list. avatarHolder is a nested binding rather than a
 * View.
 */
public final class FeedCardBinding implements ViewBinding {
    public final VoiceDialogBinding avatarHolder;
    public final TextView captionText;
    public final RecyclerView feedList;
    public final View footerDivider;
    public final ConstraintLayout rootLayout;

    /**
     * References are stored unchanged. Nothing here checks them for null.
     */
    public FeedCardBinding(ConstraintLayout rootLayout, VoiceDialogBinding avatarHolder, RecyclerView feedList, TextView captionText, View footerDivider) {
        this.avatarHolder = avatarHolder;
        this.captionText = captionText;
        this.feedList = feedList;
        this.footerDivider = footerDivider;
        this.rootLayout = rootLayout;
    }

    /**
     * Callers attach rootLayout, the first argument.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
