/*
 * Keeps the avatar, badge, name and sub text views of a layout, with getRoot returning the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class NameRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final MarqueeTextView nameText;
    public final TextView subText;

    /**
     * Parameter order differs from field order: root comes fourth, after subText, and nameText
     * comes last. Callers must pass arguments in this order, not the declaration order.
     */
    public NameRowBinding(ImageView avatarImage, ImageView badgeImage, TextView subText, ConstraintLayout root, MarqueeTextView nameText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.subText = subText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
