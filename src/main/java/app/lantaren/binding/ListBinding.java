package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView emptyIcon;

  public final RecyclerView recyclerView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView emptyText;

  public final View divider;

  public final View summaryBg;

  /**
   * textOne to emptyText share a type, as do divider and summaryBg, so positional swaps compile
   * unnoticed. recyclerView is the only list here.
   */
  public ListBinding(ConstraintLayout rootView, ImageView emptyIcon, RecyclerView recyclerView,
      TextView textOne, TextView textTwo, TextView emptyText, View divider, View summaryBg) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.emptyText = emptyText;
    this.divider = divider;
    this.summaryBg = summaryBg;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /** The views under the names the BD withdraw center reads. */
  public ImageView getIvEmpty() {
    return emptyIcon;
  }

  public TextView getTvEmpty() {
    return emptyText;
  }
}
