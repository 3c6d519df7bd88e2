/*
 * Groups a RecyclerView, an indicator ImageView and a ViewPager2 under a ConstraintLayout root,
 * each stored once by the constructor in a final field.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public final ImageView indicator;
  public final ViewPager2 pager;
  public PagerBinding(ConstraintLayout root, RecyclerView recyclerView, ImageView indicator, ViewPager2 pager) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.indicator = indicator;
    this.pager = pager;
  }
  /**
   * Returns the ConstraintLayout passed first to the constructor.
   */
  @Override public View getRoot() {
    return root;
  }
}
