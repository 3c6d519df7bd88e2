/*
 * Gathers ten views of one screen under a ConstraintLayout root: two more ConstraintLayouts, two
 * FrameLayouts, an ImageView, a ProgressBar, a TextView, a StatusBarView and a
 * NavigationBarHeightView. The constructor stores each reference as given, and getRoot returns the
 * root for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.NavigationBarHeightView;
import com.example.common.widget.StatusBarView;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final FrameLayout flRight;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final NavigationBarHeightView navigationBarHeightView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView tvName;

    /**
     * Three parameters share the ConstraintLayout type (rootView, contentLayout, bottomLayout) and
     * two share FrameLayout, so a misordered call still compiles; arguments must follow rootView,
     * contentLayout, flLeft, flRight, ivIcon, navigation view, progress bar, bottomLayout,
     * statusBar, tvName.
     */
    public ProfileBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ConstraintLayout contentLayout,
                          @NonNull FrameLayout flLeft,
                          @NonNull FrameLayout flRight,
                          @NonNull ImageView ivIcon,
                          @NonNull NavigationBarHeightView navigationBarHeightView,
                          @NonNull ProgressBar progressBar,
                          @NonNull ConstraintLayout bottomLayout,
                          @NonNull StatusBarView statusBar,
                          @NonNull TextView tvName) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.flLeft = flLeft;
        this.flRight = flRight;
        this.ivIcon = ivIcon;
        this.navigationBarHeightView = navigationBarHeightView;
        this.progressBar = progressBar;
        this.bottomLayout = bottomLayout;
        this.statusBar = statusBar;
        this.tvName = tvName;
    }

    /**
     * Returns the outer rootView, never contentLayout or bottomLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
