/*
 * Keeps an agency member cell's root, square avatar and name label as the caller gives them, and
 * getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.SquareImageView;

/**
 * Views of an agency member cell (lantaren_adapter_agency_info_agency_member): the avatar and the
 * master label.
 */
public final class AgencyMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final TextView tvName;

  /**
   * Views are stored as passed: nothing here inflates the layout or checks that the views exist.
   */
  public AgencyMemberBinding(@NonNull ConstraintLayout rootView, @NonNull SquareImageView squareImage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.squareImage = squareImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
