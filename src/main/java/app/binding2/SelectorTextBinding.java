/*
 * Keeps three TextViews and a ConfirmSelectorGradientTV under a ConstraintLayout root. The
 * constructor assigns them unchanged, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBinding;

public final class SelectorTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final ConfirmSelectorGradientTV gradientSelector;

    /**
     * textOne, textTwo and textThree share a type, so swapping two of these arguments compiles but
     * attaches the text to the wrong view.
     */
    public SelectorTextBinding(ConstraintLayout rootLayout, TextView textOne,
            TextView textTwo, TextView textThree,
            ConfirmSelectorGradientTV gradientSelector) {
        this.rootLayout = rootLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.gradientSelector = gradientSelector;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
