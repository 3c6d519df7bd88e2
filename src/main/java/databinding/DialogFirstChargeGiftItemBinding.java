/*
 * Holds an AspectRatioImageView and a MarqueeTextView inside an AspectRatioConstraintLayout root.
 * All three references are fixed in the constructor, and getRoot is typed to
 * AspectRatioConstraintLayout, so callers get the custom layout without casting.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.constraintLayout.AspectRatioConstraintLayout;
import com.example.common.widget.imageView.AspectRatioImageView;

public final class DialogFirstChargeGiftItemBinding implements ViewBinding {
    public final AspectRatioConstraintLayout rootView;
    public final AspectRatioImageView giftImage;
    public final MarqueeTextView giftText;

    public DialogFirstChargeGiftItemBinding(AspectRatioConstraintLayout rootView, AspectRatioImageView giftImage, MarqueeTextView giftText) {
        this.rootView = rootView;
        this.giftImage = giftImage;
        this.giftText = giftText;
    }

    @Override
    public AspectRatioConstraintLayout getRoot() {
        return rootView;
    }
}
