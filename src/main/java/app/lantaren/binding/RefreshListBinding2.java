/*
 * Holds a ConstraintLayout root with a RecyclerView, a SmartRefreshLayout and a TextView, all
 * passed in; the class does no lookup or wiring of its own.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView emptyText;

  /**
   * Stores the four references without checks, in the same order as the fields; getRoot then
   * returns rootLayout.
   */
  public RefreshListBinding2(ConstraintLayout rootLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView emptyText) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
