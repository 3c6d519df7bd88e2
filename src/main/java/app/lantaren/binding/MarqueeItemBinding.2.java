package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

/**
 * Holds the root and its two child views for one marquee item. No argument is null-checked, so a
 * null is stored as given.
 */
public final class MarqueeItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView marqueeImage;

    public final MarqueeTextView marqueeText;

    public MarqueeItemBinding(final ConstraintLayout rootView,
            final ImageView marqueeImage,
            final MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.marqueeImage = marqueeImage;
        this.marqueeText = marqueeText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
