/*
 * Holds two ImageViews, three TextViews, a scrolling title and the ConstraintLayout root of one
 * list row. There is no inflate or bind, so the caller finds the views and passes them to the
 * constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class CoinMerchantListItemBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView infoText;
    public final ConstraintLayout rootView;
    public final MarqueeTextView titleText;

    /**
     * Unlike the other bindings here, the root is the sixth parameter rather than the first, so a
     * positional call must place it after infoText.
     */
    public CoinMerchantListItemBinding(ImageView avatarImage, ImageView badgeImage, TextView nameText, TextView levelText, TextView infoText, ConstraintLayout rootView, MarqueeTextView titleText) {
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.infoText = infoText;
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
