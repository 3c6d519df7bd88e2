/*
 * Holds a root ConstraintLayout with a FrameLayout, a LinearLayout, three ImageViews and three
 * TextViews, each as a final field set once in the constructor. Callers set images and text
 * through the primary, secondary and tertiary fields, and getRoot returns the root for attaching.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final ImageView iconPrimary;

    @NonNull
    public final ImageView iconSecondary;

    @NonNull
    public final ImageView iconTertiary;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final TextView textTertiary;

    /**
     * Icons and texts arrive as ordered runs of three same-typed arguments. The position within
     * each run, not the type, decides which field receives a view, and a swap compiles without
     * complaint.
     */
    public ProfileCardHolder(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout containerFrame,
            @NonNull ImageView iconPrimary,
            @NonNull ImageView iconSecondary,
            @NonNull ImageView iconTertiary,
            @NonNull LinearLayout infoLayout,
            @NonNull TextView textPrimary,
            @NonNull TextView textSecondary,
            @NonNull TextView textTertiary
    ) {
        this.root = root;
        this.containerFrame = containerFrame;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.infoLayout = infoLayout;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
