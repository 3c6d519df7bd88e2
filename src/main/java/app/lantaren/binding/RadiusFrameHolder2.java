/*
 * Holds a CustomRadiusFrameLayout and a FrameLayout under a ConstraintLayout root, all set once by
 * the constructor. getRoot hands the root to ViewBinding callers as a View, so code that needs the
 * container reads the container field directly.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.CustomRadiusFrameLayout;

public final class RadiusFrameHolder2 implements ViewBinding {

    public final ConstraintLayout root;

    public final CustomRadiusFrameLayout radiusFrame;

    public final FrameLayout container;

    public RadiusFrameHolder2(ConstraintLayout root,
            CustomRadiusFrameLayout radiusFrame,
            FrameLayout container) {
        this.root = root;
        this.radiusFrame = radiusFrame;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
