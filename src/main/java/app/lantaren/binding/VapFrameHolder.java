/*
 * Holds a VapAnimView and the FrameLayout root it is bound with, both set once by the constructor;
 * getRoot returns that FrameLayout as a plain View.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.vap.VapAnimView;

public final class VapFrameHolder implements ViewBinding {

    public final FrameLayout root;

    public final VapAnimView animView;

    public VapFrameHolder(FrameLayout root, VapAnimView animView) {
        this.root = root;
        this.animView = animView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
