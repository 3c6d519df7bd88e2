/*
 * Keeps a ConstraintLayout root, a title TextView and a content View, each stored once by the
 * constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextViewWithViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    /**
     * Held as plain View, so any view type in the layout fits here.
     */
    public final View contentView;

    public TextViewWithViewBinding(ConstraintLayout root, TextView titleText, View contentView) {
        this.root = root;
        this.titleText = titleText;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
