/*
 * Holds a root ConstraintLayout with two plain Views, a RadioGroup, a RecyclerView, a
 * SmartRefreshLayout and three TextViews, all final and assigned once in the constructor. Callers
 * handle tab selection through tabGroup, list content through listView and pull-to-refresh through
 * refreshLayout, and they attach the result of getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshTabHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * topDivider and bottomDivider are bare Views, so only generic View calls are available on
     * them without a cast.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    /**
     * topDivider/bottomDivider and the three TextViews form same-typed runs. Their order at the
     * call site alone decides which field gets which view, and a swap still compiles.
     */
    public RefreshTabHolder(
            @NonNull ConstraintLayout root,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull RadioGroup tabGroup,
            @NonNull RecyclerView listView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView actionText
    ) {
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.tabGroup = tabGroup;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
