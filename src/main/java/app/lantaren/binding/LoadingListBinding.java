/*
 * Holds a LinearLayout root with a nested ConstraintLayout content area, a FrameLayout, a
 * ProgressBar and a RecyclerView. The constructor stores the views it is given, and getRoot
 * returns the LinearLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadingListBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final FrameLayout emptyContainer;

  public final ProgressBar loadingBar;

  public final RecyclerView itemList;

  /**
   * No view is checked for null here, so a binding built with a missing view fails only when that
   * field is used.
   */
  public LoadingListBinding(LinearLayout rootLayout,
      ConstraintLayout contentLayout, FrameLayout emptyContainer,
      ProgressBar loadingBar, RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.emptyContainer = emptyContainer;
    this.loadingBar = loadingBar;
    this.itemList = itemList;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
