package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeItemBinding implements ViewBinding {
    public final TextView countText;
    public final MarqueeTextView nameText;
    public final View overlayView;
    public final ImageView rightIcon;
    public final ConstraintLayout rootView;
    public final TextView timeText;
    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView marqueeImage;
    public final MarqueeTextView marqueeText;

    /**
     * rightIcon is passed before leftIcon, and both are ImageView. titleText, countText and
     * timeText are TextView arguments around nameText, so a swap compiles silently.
     */
    public MarqueeItemBinding(ConstraintLayout rootView, View overlayView, ImageView rightIcon, ImageView leftIcon, TextView titleText, MarqueeTextView nameText, TextView countText, TextView timeText) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.rightIcon = rightIcon;
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.nameText = nameText;
        this.countText = countText;
        this.timeText = timeText;
        this.marqueeImage = null;
        this.marqueeText = null;
    }

    /**
     * The three-view form (root, image, marquee title); the fields of the form above stay null.
     * Holds the root and its two child views for one marquee item. No argument is null-checked, so a
     * null is stored as given.
     */
    public MarqueeItemBinding(ConstraintLayout rootView, ImageView marqueeImage, MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.marqueeImage = marqueeImage;
        this.marqueeText = marqueeText;
        this.overlayView = null;
        this.rightIcon = null;
        this.leftIcon = null;
        this.titleText = null;
        this.nameText = null;
        this.countText = null;
        this.timeText = null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
