/*
 * Holds the CP record dialog's root with its icon, the RecyclerView and the SmartRefreshLayout,
 * all fixed by the constructor. getRoot returns the root, and callers reach list and refreshLayout
 * through their fields.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the CP record dialog (lantaren_dialog_cp_record): close icon, list and refresh layout.
 */
public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each child parameter has its own view type, so a misordered argument fails to compile rather
   * than binding the wrong view.
   */
  public RefreshRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
