package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView img;

  public final RecyclerView recyclerView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final View view;

  public final View view2;

  /**
   * textView2 to textView4 share a type, as do view and view2, so positional swaps compile
   * unnoticed. recyclerView1 is the only list here.
   */
  public ListBinding(ConstraintLayout rootView, ImageView img, RecyclerView recyclerView1,
      TextView textView2, TextView textView3, TextView textView4, View view, View view2) {
    this.rootView = rootView;
    this.img = img;
    this.recyclerView1 = recyclerView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
