/*
 * Holds a ConstraintLayout root with an EditText, a RecyclerView, a SmartRefreshLayout, a
 * GradientTextView, a TextView, two plain views and a nested talnebex.VoiceDialogBinding. The
 * constructor only stores what it is given, and getRoot returns rootLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final View emptyView;

  public final EditText searchInput;

  /**
   * This field holds another binding object rather than a View, so its views are reached through
   * it.
   */
  public final talnebex.VoiceDialogBinding searchBar;

  public final RecyclerView resultList;

  public final SmartRefreshLayout refreshLayout;

  public final GradientTextView searchButton;

  public final TextView hintText;

  public final View overlayView;

  /**
   * emptyView and overlayView are both plain Views at separate positions, so swapping them
   * compiles without error.
   */
  public SearchBinding(ConstraintLayout rootLayout, View emptyView,
      EditText searchInput,
      talnebex.VoiceDialogBinding searchBar,
      RecyclerView resultList, SmartRefreshLayout refreshLayout,
      GradientTextView searchButton, TextView hintText,
      View overlayView) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.searchInput = searchInput;
    this.searchBar = searchBar;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.hintText = hintText;
    this.overlayView = overlayView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
