/*
 * Keeps an icon ImageView and a title TextView along with their ConstraintLayout root, which
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView titleText;

    /**
     * The root comes last in the parameters although it is the first field, so call sites must not
     * follow declaration order.
     */
    public TitleRowBinding(ImageView iconImage, TextView titleText, ConstraintLayout root) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
