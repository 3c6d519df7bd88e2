/*
 * Wraps a layout whose only view is its TextView root, so getRoot and rootView give the same view.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

public final class RootTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView rootView;

    public RootTextBinding(final TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
