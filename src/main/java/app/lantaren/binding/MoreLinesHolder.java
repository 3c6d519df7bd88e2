/*
 * Holds a root ConstraintLayout, an ImageView icon and a MoreLinesTextView body behind final
 * fields assigned once, so callers set the icon and body without lookups. getRoot returns that
 * root for attaching to a parent.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MoreLinesTextView;

public final class MoreLinesHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MoreLinesTextView bodyText;

    public MoreLinesHolder(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconView,
            @NonNull MoreLinesTextView bodyText
    ) {
        this.root = root;
        this.iconView = iconView;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
