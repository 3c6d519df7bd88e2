/*
 * Inflates the head-wear preview layout and binds its blur backdrop, pager and two arrow images.
 * inflate always builds the view tree with the parent available for layout parameters, then
 * attaches it itself when asked. bind checks the four ids in order through nested ifs and returns
 * the binding only when every one is found.
 */
package wallbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.emicaluclator.loancalculations.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Views of the head-wear preview (module_main_fragment_preview_head_wear): the blurred backdrop,
 * the pager of head wears and its left and right arrows.
 */
public final class PreviewHeadWearDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  public PreviewHeadWearDialogBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull ViewPager viewpager, @NonNull ImageView ivLeft, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.viewpager = viewpager;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewHeadWearDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets its LayoutParams be generated from the root's XML attributes even
    // when attachToParent is false. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.module_main_fragment_preview_head_wear, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewHeadWearDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null the code falls past the
    // nested ifs with id still naming that view. If viewpager_left is missing, for example, the
    // message names it and viewpager_right is never checked.
    int id = R.id.blur_view;
    BlurView blurView = ViewBindings.findChildViewById(rootView, id);
    if (blurView != null) {
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager != null) {
        id = R.id.viewpager_left;
        ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivLeft != null) {
          id = R.id.viewpager_right;
          ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
          if (ivRight != null) {
            return new PreviewHeadWearDialogBinding((ConstraintLayout) rootView, blurView, viewpager,
                ivLeft, ivRight);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
