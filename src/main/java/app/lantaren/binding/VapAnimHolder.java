/*
 * Wraps a root ConstraintLayout and a VapAnimView in final fields set once, so code that uses the
 * VapAnimView reaches it directly. getRoot returns the root, not the VapAnimView.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.vap.VapAnimView;

public final class VapAnimHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VapAnimView vapAnimView;

    public VapAnimHolder(
            @NonNull ConstraintLayout root,
            @NonNull VapAnimView vapAnimView
    ) {
        this.root = root;
        this.vapAnimView = vapAnimView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
