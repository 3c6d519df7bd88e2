/*
 * Wraps a FrameLayout root and a single TextView label in final fields. Callers update the label
 * directly and attach getRoot's result, which is the FrameLayout passed to the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameTextHolder implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView label;

    public FrameTextHolder(
            @NonNull FrameLayout root,
            @NonNull TextView label
    ) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
