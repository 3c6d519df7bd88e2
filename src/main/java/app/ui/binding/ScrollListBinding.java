/*
 * Holds a scrolling list screen under a ConstraintLayout root. It has a nested scroll view, a
 * RecyclerView, a bottom-bar binding used as header, and two title-bar bindings used as top and
 * bottom panels. The constructor stores each reference as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;
import giftmessage.BottomBarBinding;

public final class ScrollListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomBarBinding header;

  public final TitleBarBinding2 topPanel;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final TitleBarBinding2 bottomPanel;

  public ScrollListBinding(ConstraintLayout rootView, BottomBarBinding header,
      TitleBarBinding2 topPanel, NestedScrollView scrollView,
      RecyclerView recyclerView, TitleBarBinding2 bottomPanel) {
    this.rootView = rootView;
    this.header = header;
    this.topPanel = topPanel;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.bottomPanel = bottomPanel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
