package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * The root here is a LinearLayout, not a ConstraintLayout. Code that casts the result of getRoot
 * must cast to LinearLayout.
 */
public final class LinearMarqueeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconImage;
    public final MarqueeTextView labelText;

    public LinearMarqueeBinding(LinearLayout root, ImageView iconImage, MarqueeTextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
