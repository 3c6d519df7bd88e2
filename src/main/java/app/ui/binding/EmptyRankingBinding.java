/*
 * Inflates the empty-state ranking item and checks that its image and text children exist. Only
 * the ConstraintLayout root is kept in the binding, so callers can place or hide the whole empty
 * view but reach no child through a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyRankingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public EmptyRankingBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static EmptyRankingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.module_main_ranking_item_empty, parent, false);
    int id;
    // Both lookups only confirm that the child is present. If either is null, id keeps that
    // child's resource id and the code after the block throws with its name.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(root, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(root, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyRankingBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
