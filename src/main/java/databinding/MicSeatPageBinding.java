/*
 * Holds a FrameLayout root and a RecyclerView, plus an int passed in first. getRoot returns the
 * FrameLayout, and the constructor only stores its three arguments.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MicSeatPageBinding implements ViewBinding {
    public final int view0;
    public final RecyclerView recyclerView;
    public final FrameLayout rootView;

    public MicSeatPageBinding(int view0, RecyclerView recyclerView, FrameLayout rootView) {
        this.view0 = view0;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
