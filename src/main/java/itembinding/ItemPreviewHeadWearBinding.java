/*
 * Wraps the module_main_item_preview_head_wear layout: a FrameLayout root with an SVGAImageView2
 * image, an ImageView avatar and a TextView name. bind checks the three children in that order
 * through nested ifs. It returns a binding only when all three are present.
 */
package itembinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.SVGAImageView2;

/**
 * Views of one page of the head-wear preview (module_main_item_preview_head_wear): the head wear
 * itself, the avatar it is worn on and its name.
 */
public final class ItemPreviewHeadWearBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SVGAImageView2 image;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  public ItemPreviewHeadWearBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView2 image,
      @NonNull ImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewHeadWearBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and left unchanged when one fails, so falling out of the
    // ifs throws with the first absent id. For example, with image and avatar found but name
    // absent, the message names name.
    int id = R.id.image;
    SVGAImageView2 image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar != null) {
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name != null) {
          // The FrameLayout cast is reached only after all three lookups succeed.
          return new ItemPreviewHeadWearBinding((FrameLayout) rootView, image, avatar, name);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
