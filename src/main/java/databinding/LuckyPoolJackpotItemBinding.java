/*
 * Holds one jackpot row: avatar and multiplier images, a coin TextView and a MarqueeTextView name,
 * with their ConstraintLayout root. The constructor takes the root fourth, not first, so arguments
 * must follow its parameter order. getRoot returns that root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class LuckyPoolJackpotItemBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ImageView multiplierImage;
    public final TextView coinText;
    public final ConstraintLayout rootView;
    public final MarqueeTextView nameText;

    public LuckyPoolJackpotItemBinding(ImageView avatarImage, ImageView multiplierImage, TextView coinText, ConstraintLayout rootView, MarqueeTextView nameText) {
        this.avatarImage = avatarImage;
        this.multiplierImage = multiplierImage;
        this.coinText = coinText;
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
