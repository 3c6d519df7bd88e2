/*
 * Builds bindings for several empty-state layouts and tags each one with an int variant that
 * records which factory made it. Each factory looks up one required ImageView under the root and
 * throws a NullPointerException naming it when it is absent. Otherwise it wraps the root, cast to
 * ConstraintLayout, without storing the image. bind works on an existing view, while the three
 * inflate methods inflate their own layout against a RecyclerView parent without attaching it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * Set to 1 by bind, 8, 7 and 5 by inflateViewByGift, inflateNoList and inflateHonorEmpty, 10 by
   * the RecyclerView constructor, and to the caller's value otherwise; getRoot's result does not
   * depend on it.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  // The three extra views are accepted but not kept.
  public EmptyStateBinding(@NonNull ConstraintLayout rootView, View firstView, View secondView,
      View thirdView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  // The list is accepted but not kept.
  public EmptyStateBinding(@NonNull ConstraintLayout rootView, RecyclerView recyclerView) {
    this.variant = 10;
    this.rootView = rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup stores its id and breaks out past the return, so only
    // failures reach the throw below, while success returns from inside the block.
    missingId: {
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, R.id.imgEmpty);
      if (imgEmpty == null) {
        id = R.id.imgEmpty;
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new EmptyStateBinding((ConstraintLayout) rootView, 1);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyStateBinding inflateViewByGift(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    // Inflating against parent with attachToRoot false gives the root layout params for the
    // parent's type without adding it; a null parent leaves it without any.
    View root = inflater.inflate(R.layout.lantaren_empty_view_by_gift, parent, false);
    int id;
    missingId: {
      ImageView ivEmptyViewByGift = ViewBindings.findChildViewById(root, R.id.iv_empty_view_by_gift);
      if (ivEmptyViewByGift == null) {
        id = R.id.iv_empty_view_by_gift;
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) root, 8);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyStateBinding inflateNoList(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    View root = inflater.inflate(R.layout.lantaren_empty_no_list, parent, false);
    int id;
    missingId: {
      ImageView imageview = ViewBindings.findChildViewById(root, R.id.imageview);
      if (imageview == null) {
        id = R.id.imageview;
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) root, 7);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyStateBinding inflateHonorEmpty(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    View root = inflater.inflate(R.layout.module_main_view_honor_empty, parent, false);
    int id;
    missingId: {
      ImageView imgEmpty = ViewBindings.findChildViewById(root, R.id.imgEmpty);
      if (imgEmpty == null) {
        id = R.id.imgEmpty;
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) root, 5);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    // Every case and the default return the same rootView, so a new variant value needs no change
    // here.
    switch (this.variant) {
      case 0: return rootView;
      case 2: return rootView; case 1: return rootView; case 3: return rootView; case 4: return rootView; case 5: return rootView; case 6: return rootView; case 7: return rootView; case 8: return rootView; case 9: return rootView; default: return rootView;
    }
  }
}
