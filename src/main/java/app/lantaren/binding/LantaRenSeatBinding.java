package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

/**
 * Holds the views of one voice-room seat layout. Every field is final and set once by the
 * constructor with no null check, so a null argument stays null for the life of the binding.
 */
public final class LantaRenSeatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutLeft;
    public final ConstraintLayout layoutRight;
    public final EditText inputField;
    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final View dividerTop;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final View dividerBottom;
    public final ImageView iconTertiary;
    public final TextView labelTitle;
    public final TextView labelSubtitle;
    public final TextView labelCount;
    public final TextView labelExtra;
    public final TextView labelName;
    public final TextView labelDesc;
    public final MarqueeTextView nameMarquee;
    public final TextView labelHint;
    public final TextView labelNote;
    public final View seatHighlight;
    public final View seatDivider;
    public final View seatBackground;
    public final View seatOverlay;
    public final View seatBorder;
    public final View seatGlow;
    public final View seatShadow;
    public final View seatRing;
    public final View seatMask;

    /**
     * Arguments bind by position only. root and the three layouts are all ConstraintLayout, and
     * many others share View, ImageView or TextView, so swapping two of the same type still
     * compiles but binds the wrong view.
     */
    public LantaRenSeatBinding(ConstraintLayout root, ConstraintLayout layoutTop,
            ConstraintLayout layoutLeft, ConstraintLayout layoutRight,
            EditText inputField, FrameLayout frameTop, FrameLayout frameBottom,
            ImageView iconPrimary, ImageView iconSecondary, View dividerTop,
            ImageView iconLeft, ImageView iconRight, View dividerBottom,
            ImageView iconTertiary, TextView labelTitle, TextView labelSubtitle,
            TextView labelCount, TextView labelExtra, TextView labelName,
            TextView labelDesc, MarqueeTextView nameMarquee, TextView labelHint,
            TextView labelNote, View seatHighlight, View seatDivider,
            View seatBackground, View seatOverlay, View seatBorder,
            View seatGlow, View seatShadow, View seatRing, View seatMask) {
        this.root = root;
        this.layoutTop = layoutTop;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.inputField = inputField;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.dividerTop = dividerTop;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.dividerBottom = dividerBottom;
        this.iconTertiary = iconTertiary;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelCount = labelCount;
        this.labelExtra = labelExtra;
        this.labelName = labelName;
        this.labelDesc = labelDesc;
        this.nameMarquee = nameMarquee;
        this.labelHint = labelHint;
        this.labelNote = labelNote;
        this.seatHighlight = seatHighlight;
        this.seatDivider = seatDivider;
        this.seatBackground = seatBackground;
        this.seatOverlay = seatOverlay;
        this.seatBorder = seatBorder;
        this.seatGlow = seatGlow;
        this.seatShadow = seatShadow;
        this.seatRing = seatRing;
        this.seatMask = seatMask;
    }

    /**
     * Returns the ConstraintLayout passed as root, widened to View for RootBinding; use the field
     * when layout-specific methods are needed.
     */
    @Override
    public final View getRoot() {
        return root;
    }

}
