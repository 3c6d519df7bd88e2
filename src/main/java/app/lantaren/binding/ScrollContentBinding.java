/*
 * Holds a scrolling content layout: a NestedScrollView root along with a header TextView, an
 * ImageView and a body TextView. The constructor stores the references unchecked, and getRoot
 * returns the scroll view.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollContentBinding implements ViewBinding {
    public final NestedScrollView root;
    public final TextView headerLabel;
    public final ImageView iconImage;
    public final TextView bodyLabel;

    /**
     * headerLabel and bodyLabel share a type, so their order at the call site is not checked.
     */
    public ScrollContentBinding(NestedScrollView root, TextView headerLabel,
            ImageView iconImage, TextView bodyLabel) {
        this.root = root;
        this.headerLabel = headerLabel;
        this.iconImage = iconImage;
        this.bodyLabel = bodyLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
