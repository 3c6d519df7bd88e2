/*
 * Wraps a single VapAnimView under a ConstraintLayout root. The constructor stores both unchecked,
 * and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.vap.VapAnimView;

public final class VapAnimBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VapAnimView vapView;

    public VapAnimBinding(ConstraintLayout rootView, VapAnimView vapView) {
        this.rootView = rootView;
        this.vapView = vapView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
