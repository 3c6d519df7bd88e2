/*
 * Keeps a root ConstraintLayout, a CustomRadiusFrameLayout and a plain FrameLayout as final
 * fields, so callers reach either frame directly. getRoot returns root rather than either frame.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.CustomRadiusFrameLayout;

public final class RadiusFrameHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomRadiusFrameLayout radiusFrame;

    @NonNull
    public final FrameLayout wrapperFrame;

    /**
     * wrapperFrame is declared as FrameLayout, so any FrameLayout subclass fits there. radiusFrame
     * requires the CustomRadiusFrameLayout type.
     */
    public RadiusFrameHolder(
            @NonNull ConstraintLayout root,
            @NonNull CustomRadiusFrameLayout radiusFrame,
            @NonNull FrameLayout wrapperFrame
    ) {
        this.root = root;
        this.radiusFrame = radiusFrame;
        this.wrapperFrame = wrapperFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
