/*
 * Holds four TextViews and a nested TitleBarBinding2 under a ConstraintLayout root, each in a
 * final field set once; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TitleBarBinding2;
import androidx.viewbinding.ViewBinding;

public final class TextInfoBinding implements ViewBinding {
    public final TextView footerText;
    public final ConstraintLayout rootView;
    /**
     * A nested binding, not a View; its views are reached through its own fields.
     */
    public final TitleBarBinding2 sectionView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The four TextView parameters are told apart only by position: title, subtitle, value, then
     * footer after the nested binding.
     */
    public TextInfoBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, TextView valueText, TitleBarBinding2 sectionView, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.sectionView = sectionView;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
