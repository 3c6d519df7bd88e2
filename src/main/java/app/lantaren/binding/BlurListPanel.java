/*
 * Holds final references to the views of one list layout, set once through the constructor and
 * read directly as public fields; getRoot hands back the ConstraintLayout root as a plain View for
 * ViewBinding callers.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlurListPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final BlurView3 blurView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView emptyText;

    public BlurListPanel(ConstraintLayout root,
            BlurView3 blurView,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            TextView emptyText) {
        this.root = root;
        this.blurView = blurView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    /**
     * Returns the same object as the root field, so callers that need ConstraintLayout methods can
     * read root instead of casting this result.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
