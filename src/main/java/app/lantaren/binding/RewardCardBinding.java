/*
 * Keeps references to the parts of a reward card under a ConstraintLayout root: six plain Views,
 * four MarqueeTextViews and one TextView label. The constructor only stores them, and getRoot
 * returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class RewardCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Plain View type: without a cast only View-level operations such as visibility or background
     * apply. The same holds for the badge, divider, frame, icon and shadow fields.
     */
    @NonNull
    public final View rewardBackgroundView;

    @NonNull
    public final View rewardBadgeView;

    @NonNull
    public final View rewardDividerView;

    @NonNull
    public final View rewardFrameView;

    @NonNull
    public final View rewardIconView;

    @NonNull
    public final TextView rewardLabelText;

    @NonNull
    public final MarqueeTextView rewardNoteText;

    @NonNull
    public final View rewardShadowView;

    @NonNull
    public final MarqueeTextView rewardTitleText;

    @NonNull
    public final MarqueeTextView rewardCountText;

    @NonNull
    public final MarqueeTextView rewardValueText;

    /**
     * The six View parameters come first, then the four MarqueeTextViews in the order note, title,
     * count, value, with the label TextView last. Because each group shares a type, a misordered
     * call within a group still compiles and binds text or visuals to the wrong field. The field
     * declarations follow a different order, so match by name when editing.
     */
    public RewardCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View rewardBackgroundView,
            @NonNull View rewardBadgeView,
            @NonNull View rewardDividerView,
            @NonNull View rewardFrameView,
            @NonNull View rewardIconView,
            @NonNull View rewardShadowView,
            @NonNull MarqueeTextView rewardNoteText,
            @NonNull MarqueeTextView rewardTitleText,
            @NonNull MarqueeTextView rewardCountText,
            @NonNull MarqueeTextView rewardValueText,
            @NonNull TextView rewardLabelText) {
        this.rootView = rootView;
        this.rewardBackgroundView = rewardBackgroundView;
        this.rewardBadgeView = rewardBadgeView;
        this.rewardDividerView = rewardDividerView;
        this.rewardFrameView = rewardFrameView;
        this.rewardIconView = rewardIconView;
        this.rewardLabelText = rewardLabelText;
        this.rewardNoteText = rewardNoteText;
        this.rewardShadowView = rewardShadowView;
        this.rewardTitleText = rewardTitleText;
        this.rewardCountText = rewardCountText;
        this.rewardValueText = rewardValueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
