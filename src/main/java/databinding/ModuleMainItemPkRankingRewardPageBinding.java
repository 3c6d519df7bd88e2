/*
 * Holds a reward page whose FrameLayout root contains one RecyclerView, list; the constructor
 * stores both and getRoot returns the root.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ModuleMainItemPkRankingRewardPageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView list;

    public ModuleMainItemPkRankingRewardPageBinding(FrameLayout rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
