package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root with one ImageView and five TextViews. The constructor stores them
 * unchecked, and getRoot returns the root.
 */
public final class ProfileInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView idText;
    public final TextView levelText;
    public final TextView coinText;
    public final TextView timeText;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The five TextViews must be passed in the order nameText, idText, levelText, coinText,
     * timeText. Because they share a type, a wrong order compiles and puts text in the wrong view.
     */
    public ProfileInfoBinding(ConstraintLayout root, ImageView icon, TextView nameText,
                              TextView idText, TextView levelText, TextView coinText,
                              TextView timeText) {
        this.root = root;
        this.icon = icon;
        this.nameText = nameText;
        this.idText = idText;
        this.levelText = levelText;
        this.coinText = coinText;
        this.timeText = timeText;
    }
}
