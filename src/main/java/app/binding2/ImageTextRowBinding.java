/*
 * Holds a row's two images, background view, four TextViews and a MarqueeTextView title as final
 * fields under a ConstraintLayout root, which getRoot returns. Nothing is looked up or checked
 * here.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final View viewBackground;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final MarqueeTextView marqueeTitle;

    /**
     * Parameter order differs from field order: viewBackground comes first and rootLayout is
     * eighth, just before marqueeTitle. Callers must follow this signature rather than the field
     * list, since the four TextView arguments can be swapped without a compile error.
     */
    public ImageTextRowBinding(View viewBackground, ImageView imageLeft,
            ImageView imageRight, TextView textOne, TextView textTwo,
            TextView textThree, TextView textFour,
            ConstraintLayout rootLayout, MarqueeTextView marqueeTitle) {
        this.rootLayout = rootLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.viewBackground = viewBackground;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.marqueeTitle = marqueeTitle;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
