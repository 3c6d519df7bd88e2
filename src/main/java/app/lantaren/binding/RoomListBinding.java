/*
 * Keeps the views of a room list screen under a ConstraintLayout root: four tab texts, a radio
 * group, a refreshable recycler list, an icon, two dividers and a content layout. All of them come
 * from the constructor unchecked, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RoomListBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerList;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvTab1;
    public final TextView tvTab2;
    public final TextView tvTab3;
    public final TextView tvTab4;

    public final View divider;
    public final View divider2;

    /**
     * The two dividers are not next to each other in the arguments; divider comes before ivIcon
     * and divider2 after it. Since both are plain Views, a swapped pair still compiles.
     */
    public RoomListBinding(ConstraintLayout rootView, View divider, ImageView ivIcon, View divider2, ConstraintLayout contentLayout, RadioGroup radioGroup, RecyclerView recyclerList, SmartRefreshLayout refreshLayout, TextView tvTab1, TextView tvTab2, TextView tvTab3, TextView tvTab4) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivIcon = ivIcon;
        this.divider2 = divider2;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
        this.tvTab4 = tvTab4;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
