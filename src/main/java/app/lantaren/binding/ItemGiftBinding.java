/*
 * Keeps the views of a single gift item under a ConstraintLayout root: two ImageViews, a
 * MarqueeTextView name, a TextView price and a separator View. The caller finds the views and
 * passes them to the constructor in field order; getRoot returns the root so it can be placed in a
 * parent.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class ItemGiftBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView giftImage;

    public final ImageView prepareGiftImage;

    public final MarqueeTextView giftName;

    public final TextView giftPrice;

    public final View giftSeparator;

    public ItemGiftBinding(final ConstraintLayout rootView,
            final ImageView giftImage,
            final ImageView prepareGiftImage,
            final MarqueeTextView giftName,
            final TextView giftPrice,
            final View giftSeparator) {
        this.rootView = rootView;
        this.giftImage = giftImage;
        this.prepareGiftImage = prepareGiftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.giftSeparator = giftSeparator;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
