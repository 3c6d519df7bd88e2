package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  public final SmartRefreshLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /** The tabbed list layout: its root, tab group and list (null for the plain list layout). */
  public final ConstraintLayout root;

  public final RadioGroup tabGroup;

  public final RecyclerView list;

  /**
   * recyclerView comes before rootView here. rootView and refreshLayout share a type, so passing
   * them in swapped order still compiles.
   */
  public RefreshListBinding(RecyclerView recyclerView, SmartRefreshLayout rootView,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = null;
    this.tabGroup = null;
    this.list = null;
  }

  public RefreshListBinding(ConstraintLayout root, RadioGroup tabGroup, RecyclerView list,
      SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.tabGroup = tabGroup;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.rootView = null;
    this.recyclerView = list;
  }

  @Override
  public final View getRoot() {
    return rootView != null ? rootView : root;
  }

}
