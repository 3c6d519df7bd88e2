/*
 * Pairs an icon ImageView and a MarqueeTextView label with their root. Unlike most of these
 * bindings, the root is a LinearLayout, which getRoot returns as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class LinearLabelBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconImage;
    public final MarqueeTextView labelText;

    public LinearLabelBinding(LinearLayout root, ImageView iconImage, MarqueeTextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
