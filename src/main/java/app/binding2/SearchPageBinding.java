/*
 * Collects the views of a search page: a search EditText with a clear icon, a SmartRefreshLayout
 * around the results RecyclerView, an empty-state TextView and a nested binding for an included
 * layout. The constructor only stores these. getRoot returns a LinearLayout rather than the
 * ConstraintLayout used as the root elsewhere in this package.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.EmptyViewBinding;
import androidx.viewbinding.ViewBinding;

public final class SearchPageBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView textTitle;

    public final ConstraintLayout layoutTop;

    public final ConstraintLayout layoutContent;

    public final EditText editSearch;

    /**
     * This is a whole nested binding rather than a single view, so the views of the included
     * layout are reached through this object.
     */
    public final EmptyViewBinding includeToolbar;

    public final ImageView imageClear;

    public final View viewDivider;

    public final RecyclerView recyclerResults;

    public final SmartRefreshLayout refreshLayout;

    public final TextView textEmpty;

    /**
     * layoutTop and layoutContent are both ConstraintLayout, so only argument order tells them
     * apart.
     */
    public SearchPageBinding(LinearLayout rootLayout, TextView textTitle,
            ConstraintLayout layoutTop, ConstraintLayout layoutContent,
            EditText editSearch, EmptyViewBinding includeToolbar,
            ImageView imageClear, View viewDivider,
            RecyclerView recyclerResults, SmartRefreshLayout refreshLayout,
            TextView textEmpty) {
        this.rootLayout = rootLayout;
        this.textTitle = textTitle;
        this.layoutTop = layoutTop;
        this.layoutContent = layoutContent;
        this.editSearch = editSearch;
        this.includeToolbar = includeToolbar;
        this.imageClear = imageClear;
        this.viewDivider = viewDivider;
        this.recyclerResults = recyclerResults;
        this.refreshLayout = refreshLayout;
        this.textEmpty = textEmpty;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
