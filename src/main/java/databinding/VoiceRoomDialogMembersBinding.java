/*
 * Holds a members dialog's ConstraintLayout root, a BlurView3, and a SmartRefreshLayout with a
 * RecyclerView. The constructor stores them as given and getRoot returns the root.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VoiceRoomDialogMembersBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView3 blurView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * The parameter order is root, blur, refresh and then list. Swapping refreshLayout and
     * recyclerView would not compile, because their types differ.
     */
    public VoiceRoomDialogMembersBinding(ConstraintLayout rootView, BlurView3 blurView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
