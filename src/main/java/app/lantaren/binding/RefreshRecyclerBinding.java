/*
 * Holds a ConstraintLayout root with a RecyclerView and a SmartRefreshLayout passed in by the
 * caller; getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the references as given, with no null checks, so a missing view surfaces only where a
   * field is used.
   */
  public RefreshRecyclerBinding(ConstraintLayout rootLayout,
      RecyclerView listView, SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
