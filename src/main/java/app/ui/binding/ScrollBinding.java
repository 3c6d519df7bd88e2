/*
 * Holds a scrolling screen whose ConstraintLayout root holds a nested scroll view, a divider, a
 * list and three included sub-layouts. The header is a bottom-bar binding, while topPanel and
 * bottomPanel are both title-bar bindings, so their inner views are reached through those nested
 * objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;
import giftmessage.BottomBarBinding;

public final class ScrollBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomBarBinding header;

  public final TitleBarBinding2 topPanel;

  public final NestedScrollView scrollView;

  public final View divider;

  public final RecyclerView recyclerView;

  public final TitleBarBinding2 bottomPanel;

  /**
   * topPanel and bottomPanel share a type, so passing them in the wrong order compiles but swaps
   * the two panels.
   */
  public ScrollBinding(ConstraintLayout rootView, BottomBarBinding header,
      TitleBarBinding2 topPanel, NestedScrollView scrollView,
      View divider, RecyclerView recyclerView,
      TitleBarBinding2 bottomPanel) {
    this.rootView = rootView;
    this.header = header;
    this.topPanel = topPanel;
    this.scrollView = scrollView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.bottomPanel = bottomPanel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
