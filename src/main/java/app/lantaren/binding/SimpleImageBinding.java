package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import abmmnxaz.abzjqhgw_2;

/**
 * Root plus one ImageView, both set once in the constructor.
 */
public final class SimpleImageBinding implements abzjqhgw_2 {
    public final ConstraintLayout root;
    public final ImageView iconImage;

    public SimpleImageBinding(
            ConstraintLayout root,
            ImageView iconImage
    ) {
        this.root = root;
        this.iconImage = iconImage;
    }

    @Override
    public View abvqxjzf() {
        return root;
    }
}
