/*
 * Serves two layouts through one binding type: a plain list whose root is the refresh layout, and
 * a tabbed list rooted in a ConstraintLayout. Each constructor fills its own set of fields and
 * sets the other set to null, and getRoot picks whichever root is set.
 */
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

  /**
   * 刷新布局
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * The tabbed list layout: its root, tab group and list (null for the plain list layout).
   * 根布局对象
   */
  public final ConstraintLayout root;

  /**
   * 单选按钮组
   */
  public final RadioGroup tabGroup;

  /**
   * 列表视图
   */
  public final RecyclerView list;

  /**
   * Plain list form: the root and refreshLayout are passed separately, and the tab fields stay
   * null.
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

  /**
   * Tabbed form: rootView is null, so getRoot falls back to root. recyclerView is set to the same
   * list, so code that reads recyclerView works for both forms.
   */
  public RefreshListBinding(ConstraintLayout root, RadioGroup tabGroup, RecyclerView list,
      SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.tabGroup = tabGroup;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.rootView = null;
    this.recyclerView = list;
  }

  /**
   * 返回根布局对象
   */
  @Override
  public final View getRoot() {
    // For example, after the tabbed constructor, rootView is null, so the ConstraintLayout passed
    // as root is returned.
    return rootView != null ? rootView : root;
  }

}
