/*
 * Holds the views of one item under a ConstraintLayout root: three ImageViews, a RecyclerView,
 * four GradientShadowTV texts and a MarqueeTextView title. It only stores references, with no
 * lookup and no null checks, so whoever builds it must find each view first. getRoot returns the
 * root for the item's container.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientShadowTV;
import com.example.common.widget.MarqueeTextView;

public final class GradientShadowBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivRoomIcon;

    public final ImageView itemLeftIconBg;

    public final ImageView ivRoomLabel;

    public final RecyclerView rvGif;

    public final GradientShadowTV tvMicNumber;

    public final GradientShadowTV tvMemberNumber;

    public final GradientShadowTV tvWaitNumber;

    public final GradientShadowTV tvWaitText;

    public final MarqueeTextView tvRoomTitle;

    /**
     * The four GradientShadowTV parameters, and likewise the three ImageView ones, share a type,
     * so only argument order tells them apart; swapping two of them compiles without error.
     */
    public GradientShadowBinding(final ConstraintLayout rootView,
            final ImageView ivRoomIcon,
            final ImageView itemLeftIconBg,
            final ImageView ivRoomLabel,
            final RecyclerView rvGif,
            final GradientShadowTV tvMicNumber,
            final GradientShadowTV tvMemberNumber,
            final GradientShadowTV tvWaitNumber,
            final GradientShadowTV tvWaitText,
            final MarqueeTextView tvRoomTitle) {
        this.rootView = rootView;
        this.ivRoomIcon = ivRoomIcon;
        this.itemLeftIconBg = itemLeftIconBg;
        this.ivRoomLabel = ivRoomLabel;
        this.rvGif = rvGif;
        this.tvMicNumber = tvMicNumber;
        this.tvMemberNumber = tvMemberNumber;
        this.tvWaitNumber = tvWaitNumber;
        this.tvWaitText = tvWaitText;
        this.tvRoomTitle = tvRoomTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
