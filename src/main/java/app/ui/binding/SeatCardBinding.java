/*
 * Gathers the views of a card layout under a ConstraintLayout root: seven images, six text slots
 * each made of a MarqueeTextView and a plain TextView partner, and six divider views. The
 * constructor copies each of its twenty-six arguments into a final field in declaration order, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class SeatCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final ImageView frameImage;
    public final ImageView crownImage;
    public final ImageView levelImage;
    public final ImageView giftImage;
    public final ImageView medalImage;
    /**
     * Each MarqueeTextView field is followed by its TextView partner with the same prefix, such as
     * nameText then nameSubText, and the constructor keeps that pairing.
     */
    public final MarqueeTextView nameText;
    public final TextView nameSubText;
    public final MarqueeTextView titleText;
    public final TextView titleSubText;
    public final MarqueeTextView tagText;
    public final TextView tagSubText;
    public final MarqueeTextView idText;
    public final TextView idSubText;
    public final MarqueeTextView infoText;
    public final TextView infoSubText;
    public final MarqueeTextView footerText;
    public final TextView footerSubText;
    /**
     * The six plain View dividers look the same to the compiler, so a swapped argument among them
     * goes unnoticed until the wrong divider responds at run time.
     */
    public final View divider;
    public final View dividerRight;
    public final View dividerBottom;
    public final View dividerLeft;
    public final View dividerTop;
    public final View dividerEnd;

    /**
     * Twenty-six parameters in field order. When adding or removing a view, change the field, the
     * parameter and the assignment together, since every field is final and must be set exactly
     * once here.
     */
    public SeatCardBinding(ConstraintLayout root, ImageView avatarImage, ImageView coverImage, ImageView frameImage, ImageView crownImage, ImageView levelImage, ImageView giftImage, ImageView medalImage, MarqueeTextView nameText, TextView nameSubText, MarqueeTextView titleText, TextView titleSubText, MarqueeTextView tagText, TextView tagSubText, MarqueeTextView idText, TextView idSubText, MarqueeTextView infoText, TextView infoSubText, MarqueeTextView footerText, TextView footerSubText, View divider, View dividerRight, View dividerBottom, View dividerLeft, View dividerTop, View dividerEnd) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.crownImage = crownImage;
        this.levelImage = levelImage;
        this.giftImage = giftImage;
        this.medalImage = medalImage;
        this.nameText = nameText;
        this.nameSubText = nameSubText;
        this.titleText = titleText;
        this.titleSubText = titleSubText;
        this.tagText = tagText;
        this.tagSubText = tagSubText;
        this.idText = idText;
        this.idSubText = idSubText;
        this.infoText = infoText;
        this.infoSubText = infoSubText;
        this.footerText = footerText;
        this.footerSubText = footerSubText;
        this.divider = divider;
        this.dividerRight = dividerRight;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerTop = dividerTop;
        this.dividerEnd = dividerEnd;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
