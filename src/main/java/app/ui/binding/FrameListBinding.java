/*
 * Pairs a FrameLayout root with a RecyclerView. The constructor keeps both references, and getRoot
 * returns the frame, never the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {

    public final FrameLayout root;

    public final RecyclerView list;

    public FrameListBinding(FrameLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
