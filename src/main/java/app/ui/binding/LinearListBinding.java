/*
 * Wraps a LinearLayout root, two image views and a list. The constructor stores each argument
 * unchanged, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final LinearLayout root;

    /**
     * 图像视图
     */
    public final ImageView icon;

    /**
     * 徽章图标
     */
    public final ImageView badge;

    /**
     * 列表视图
     */
    public final RecyclerView list;

    /**
     * icon comes before badge and both are ImageViews. Passing them in the wrong order compiles
     * but binds each field to the other view.
     */
    public LinearListBinding(LinearLayout root, ImageView icon, ImageView badge,
        RecyclerView list) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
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
