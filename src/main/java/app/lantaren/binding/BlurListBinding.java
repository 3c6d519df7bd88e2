/*
 * Keeps references to a list screen's views under a ConstraintLayout root: a BlurView3, a title
 * and a subtitle TextView, a RecyclerView and a SmartRefreshLayout. The constructor stores each
 * argument as given and checks none of them, so a null passed in stays null in its final field for
 * the life of the binding.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlurListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BlurView3 blurView;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView subtitleText;

    public BlurListBinding(ConstraintLayout root, BlurView3 blurView, TextView titleText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView subtitleText) {
        this.root = root;
        this.blurView = blurView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
