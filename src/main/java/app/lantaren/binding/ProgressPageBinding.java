/*
 * Holds the views of a page with a progress bar: three image views, four texts, a FrameLayout
 * container and two inner ConstraintLayouts besides the root. References are final and set once,
 * and getRoot returns only the outer ConstraintLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressPageBinding implements ViewBinding {
    public final ImageView badgeImage;
    public final TextView actionText;
    public final ConstraintLayout contentLayout;
    public final ImageView coverImage;
    public final TextView messageText;
    public final ConstraintLayout headerLayout;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * headerLayout and contentLayout come second and third and share the root's type, so any
     * mix-up among the three ConstraintLayouts compiles; the same holds for the three ImageView
     * and four TextView arguments, which are matched only by position.
     */
    public ProgressPageBinding(ConstraintLayout rootLayout, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView iconImage, ImageView coverImage, FrameLayout frameContainer, ImageView badgeImage, ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView messageText, TextView actionText) {
        this.badgeImage = badgeImage;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.messageText = messageText;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
