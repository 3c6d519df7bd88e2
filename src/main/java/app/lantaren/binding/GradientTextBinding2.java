/*
 * Holds two ImageViews, a plain TextView and a GradientTextView under a ConstraintLayout root,
 * each stored once by the constructor and exposed as a public final field.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;

public final class GradientTextBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final GradientTextView gradientText;

    /**
     * avatarImage and iconImage are both ImageView, so passing them in the wrong order compiles
     * without error; no argument is checked and a null one stays null.
     */
    public GradientTextBinding2(ConstraintLayout root, ImageView avatarImage, ImageView iconImage, TextView titleText, GradientTextView gradientText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.gradientText = gradientText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
