/*
 * Holds a list item's background image, icon, GradientShadowTV label and nested recycler list
 * under a ConstraintLayout root. The caller supplies the views, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientShadowTV;

public final class ShadowItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backgroundView;

  public final ImageView iconView;

  public final GradientShadowTV labelView;

  /**
   * This item holds its own RecyclerView, so an adapter for the inner list has to be set
   * separately from the one that shows this item.
   */
  public final RecyclerView recyclerView;

  /**
   * The recycler list comes before the label in the arguments, and each value is stored by name.
   */
  public ShadowItemBinding(ConstraintLayout rootView, ImageView backgroundView,
      ImageView iconView, RecyclerView recyclerView, GradientShadowTV labelView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
