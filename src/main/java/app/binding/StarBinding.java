/*
 * Binds the module_main_ranking_tab_item layout, which must contain an ImageView with id iv_star.
 * inflate builds the layout, optionally adds it to the parent, then hands the root to bind. bind
 * finds the star and throws a NullPointerException naming the id if it is absent. Otherwise it
 * stores the root and star with variant 1.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class StarBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView star;

  public StarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView star, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.star = star;
  }

  @Override
  @NonNull
  public View getRoot() { switch (this.variant) 
  { default: return rootView;
 }}

  @NonNull
  public static StarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from parent.
    // Attachment is then done by addView only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_main_ranking_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView star = ViewBindings.findChildViewById(rootView, R.id.iv_star);
      if (star == null) {
        id = R.id.iv_star;
        break missingId;
      }

      return new StarBinding((ConstraintLayout) rootView, star, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
