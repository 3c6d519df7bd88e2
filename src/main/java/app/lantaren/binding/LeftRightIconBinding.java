/*
 * Binds a row with an icon on each side, a description label and a scrolling name label inside a
 * ConstraintLayout root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class LeftRightIconBinding implements ViewBinding {
    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView descText;

    public final MarqueeTextView nameText;

    /**
     * The root is the fourth argument, between descText and nameText, so callers must follow this
     * order rather than the field order.
     */
    public LeftRightIconBinding(ImageView leftIcon, ImageView rightIcon, TextView descText, ConstraintLayout rootView, MarqueeTextView nameText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.descText = descText;
        this.nameText = nameText;
    }

    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
