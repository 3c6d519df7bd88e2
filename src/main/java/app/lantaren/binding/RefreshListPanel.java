/*
 * Pairs a RecyclerView and a SmartRefreshLayout with a nested TitleBarBinding, all under a
 * ConstraintLayout root and fixed at construction. getRoot returns the root, while the nested
 * binding can be reached both as the content field and through getTitle.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.TitleBarBinding;

public final class RefreshListPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TitleBarBinding content;

    public RefreshListPanel(ConstraintLayout root,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            TitleBarBinding content) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** content under the name the settlement screens read: the title bar. */
    public TitleBarBinding getTitle() {
        return content;
    }
}
