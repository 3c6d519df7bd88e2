/*
 * Holds the views of a profile screen: avatar, badge, cover and back images, nickname, bio and
 * follow-count texts, plus a RecyclerView inside a SmartRefreshLayout. The caller resolves every
 * view and passes it to the constructor, and getRoot returns the ConstraintLayout root.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView avatar;

    public final ImageView badge;

    public final ImageView cover;

    public final ImageView backButton;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView nickname;

    public final TextView bio;

    public final TextView followCount;
    /**
     * Parameters are grouped by type: the ImageViews first, then the list and refresh views, then
     * the TextViews. Callers must keep to this order because same-typed arguments can be swapped
     * without a compile error.
     */
    public ProfileBinding(ConstraintLayout rootView,
                          ImageView avatar,
                          ImageView badge,
                          ImageView cover,
                          ImageView backButton,
                          RecyclerView recyclerView,
                          SmartRefreshLayout refreshLayout,
                          TextView nickname,
                          TextView bio,
                          TextView followCount) {
        this.root = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.cover = cover;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.nickname = nickname;
        this.bio = bio;
        this.followCount = followCount;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
