/*
 * Holds a row made of an icon, two gradient texts and a plain text under a ConstraintLayout, and
 * exposes these views both as final fields and through getters under second names.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;

public final class GradientTextRowBinding implements ViewBinding {
    public final AppCompatTextView bodyText;
    public final GradientTextView accentText;
    public final GradientTextView headlineText;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout rootLayout;

    public GradientTextRowBinding(ConstraintLayout rootLayout, AppCompatImageView iconImage, GradientTextView headlineText, AppCompatTextView bodyText, GradientTextView accentText) {
        this.bodyText = bodyText;
        this.accentText = accentText;
        this.headlineText = headlineText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The row's views under the names the agency ranking adapter reads, in the constructor's order. */
    public AppCompatImageView getIvAvatar() {
        return iconImage;
    }

    /**
     * getTvDiamond returns headlineText and getTvPosition returns accentText; both are
     * GradientTextView, so exchanging the two getters would still compile while showing each value
     * in the other view.
     */
    public GradientTextView getTvDiamond() {
        return headlineText;
    }

    /**
     * getTvName maps to bodyText, the only AppCompatTextView in the row.
     */
    public AppCompatTextView getTvName() {
        return bodyText;
    }

    public GradientTextView getTvPosition() {
        return accentText;
    }

}
