/*
 * Combines a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root with a nested
 * VoiceBackTitleBinding stored in the field named adapterHolder.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshRecyclerBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as a VoiceBackTitleBinding, so its views are reached through this nested binding
     * rather than directly.
     */
    public final VoiceBackTitleBinding adapterHolder;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    public RefreshRecyclerBinding3(ConstraintLayout root, VoiceBackTitleBinding adapterHolder, RecyclerView list, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.adapterHolder = adapterHolder;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
