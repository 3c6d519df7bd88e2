/*
 * Holds the agency room list screen's views under a ConstraintLayout root: a nested
 * VoiceDialogBinding, the RecyclerView of rooms and the SmartRefreshLayout around it. All of them
 * are supplied through the constructor.
 */
package voiceroombinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import talnebex.VoiceDialogBinding;

/**
 * The agency room list screen (lantaren_activity_agency_room_list): the included title bar, the
 * room list and its refresh layout.
 */
public final class AgencyRoomListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * This is a nested binding rather than a View, so its own views are reached through its
     * fields.
     */
    public final VoiceDialogBinding emptyView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public AgencyRoomListBinding(ConstraintLayout rootView, VoiceDialogBinding emptyView,
                                 RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
