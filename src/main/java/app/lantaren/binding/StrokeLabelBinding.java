/*
 * Holds a ConstraintLayout root with a gradient text, a stroke text and a divider view. The
 * constructor stores the four views without checks, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.lantaren.widgets.LantaRenStrokeTextView;

public final class StrokeLabelBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final GradientTextView gradientText;
    public final LantaRenStrokeTextView strokeText;
    public final View divider;

    /**
     * divider is typed as a plain View, so any view class can be passed for it.
     */
    public StrokeLabelBinding(ConstraintLayout root,
            GradientTextView gradientText,
            LantaRenStrokeTextView strokeText,
            View divider) {
        this.root = root;
        this.gradientText = gradientText;
        this.strokeText = strokeText;
        this.divider = divider;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
