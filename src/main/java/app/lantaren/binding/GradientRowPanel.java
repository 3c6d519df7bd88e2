/*
 * Keeps the views of a single row layout under a ConstraintLayout root: an accent View, an icon, a
 * LinearLayout and two text views. The root is exposed twice, as a View through getRoot and as a
 * ConstraintLayout through getChatView.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientMarqueeTextView;

public final class GradientRowPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final View accentBar;

    public final ImageView iconImage;

    public final LinearLayout rowLayout;

    public final GradientMarqueeTextView gradientText;

    public final TextView detailText;

    public GradientRowPanel(ConstraintLayout root,
            View accentBar,
            ImageView iconImage,
            LinearLayout rowLayout,
            GradientMarqueeTextView gradientText,
            TextView detailText) {
        this.root = root;
        this.accentBar = accentBar;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.gradientText = gradientText;
        this.detailText = detailText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The one-row chat view, which is the root. */
    public ConstraintLayout getChatView() {
        return root;
    }
}
