/*
 * Binds a card made of an avatar image, a name label and a scrolling marquee line placed in an
 * inner content layout. The constructor sets each field once, and getRoot returns the outer
 * rootView, not contentLayout.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ContentCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final MarqueeTextView marqueeText;

    /**
     * Stores the passed views as given, with no lookup or null check, so a null argument only
     * shows up when that field is used.
     */
    public ContentCardBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView avatarImage, TextView nameText, MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.marqueeText = marqueeText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
