/*
 * Holds a refreshable list screen's views under a ConstraintLayout root: a BlurView3, a recycler
 * list inside a SmartRefreshLayout, a confirm button and a title text. The caller supplies all of
 * them, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;
import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding4 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BlurView3 blurView;

  public final ConfirmGradientTextView confirmButton;

  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout is the pull-to-refresh container. Refresh and load-more callbacks are set
   * on this view, not on recyclerView.
   */
  public final SmartRefreshLayout refreshLayout;

  public final TextView titleText;

  /**
   * The argument order is blur, list, refresh layout, confirm, title, which differs from the field
   * order. Each value is stored by name.
   */
  public RefreshListBinding4(ConstraintLayout rootView, BlurView3 blurView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ConfirmGradientTextView confirmButton, TextView titleText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
