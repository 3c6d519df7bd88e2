/*
 * Binds several row layouts that each supply one TextView, recording in variant which factory
 * produced the binding. Each factory looks up its required views and stops at the first missing
 * one with a NullPointerException naming that resource. Otherwise it wraps the root, cast to
 * ConstraintLayout, with the found TextView. The bind methods take an existing view, while
 * inflateNoData and its alias inflate first inflate view_raking_no_data against a RecyclerView
 * parent without attaching it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class TextRowBinding implements ViewBinding {
  /**
   * Set to 1 by inflateNoData and inflate, 4 by bindBuildCpDesc, 5 by bindSendCpGiftDesc, 6 by
   * bindNickname, 7 by bindSendGiftDesc, or to whatever a direct constructor call passes.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * The TextView the factory found, for example tv_nickname under variant 6 or tv_nodata under
   * variant 1.
   */
  public final TextView textView;

  public TextRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static TextRowBinding bindNickname(@NonNull View rootView) {
    int id;
    // A failed lookup sets id and breaks out of this labeled block, skipping the return and
    // reaching the throw; a found view returns from inside the block.
    missingId: {
      TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tv_nickname);
      if (tvNickname == null) {
        id = R.id.tv_nickname;
        break missingId;
      }

      return new TextRowBinding((ConstraintLayout) rootView, tvNickname, 6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRowBinding bindSendCpGiftDesc(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvSendCpGiftDesc = ViewBindings.findChildViewById(rootView, R.id.tv_send_cp_gift_desc);
      if (tvSendCpGiftDesc == null) {
        id = R.id.tv_send_cp_gift_desc;
        break missingId;
      }

      return new TextRowBinding((ConstraintLayout) rootView, tvSendCpGiftDesc, 5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRowBinding bindSendGiftDesc(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvSendGiftDesc = ViewBindings.findChildViewById(rootView, R.id.tv_send_gift_desc);
      if (tvSendGiftDesc == null) {
        id = R.id.tv_send_gift_desc;
        break missingId;
      }

      return new TextRowBinding((ConstraintLayout) rootView, tvSendGiftDesc, 7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRowBinding inflateNoData(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    // attachToRoot false with a RecyclerView parent gives the row RecyclerView layout params
    // without adding it; a null parent inflates it with none.
    View root = inflater.inflate(R.layout.view_raking_no_data, parent, false);
    int id;
    missingId: {
      TextView tvNodata = ViewBindings.findChildViewById(root, R.id.tv_nodata);
      if (tvNodata == null) {
        id = R.id.tv_nodata;
        break missingId;
      }

      // This image must be present for the binding to succeed but is not passed on. If tv_nodata
      // is also missing, only tv_nodata is named, since it is checked first.
      ImageView noDataImage = ViewBindings.findChildViewById(root, R.id.view_raking_no_data);
      if (noDataImage == null) {
        id = R.id.view_raking_no_data;
        break missingId;
      }

      return new TextRowBinding((ConstraintLayout) root, tvNodata, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRowBinding bindBuildCpDesc(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvBuildCpDesc = ViewBindings.findChildViewById(rootView, R.id.tv_build_cp_desc);
      if (tvBuildCpDesc == null) {
        id = R.id.tv_build_cp_desc;
        break missingId;
      }

      return new TextRowBinding((ConstraintLayout) rootView, tvBuildCpDesc, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    // Every case and the default return rootView, so variant 7 from bindSendGiftDesc, which has no
    // case of its own, still gets the root through default.
    switch (this.variant) {
      case 0: return rootView; case 1: return rootView; case 2: return rootView; case 3: return rootView; case 4: return rootView; case 5: return rootView; case 6: return rootView; default: return rootView;
    }
  }

  /** The no-data row under the name the settlement screens call. */
  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    return inflateNoData(inflater, parent);
  }
}
