/*
 * Holds a ConstraintLayout root with a label text and an icon. The constructor takes icon, label
 * and root in that order and stores them unchecked, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SelectableLabelBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView label;
    public final ImageView icon;

    public SelectableLabelBinding(ImageView icon, TextView label, ConstraintLayout root) {
        this.root = root;
        this.label = label;
        this.icon = icon;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
