/*
 * Inflates the user info wall screen and binds its background, list, count text and gradient
 * title. inflate checks five required children in order and stops at the first one missing. It
 * then throws an exception naming that view's resource; otherwise it returns the binding with the
 * root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;

import androidx.viewbinding.ViewBindings;

public final class UserInfoWallBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View bgView;

  public final RecyclerView userInfoList;

  public final TextView numberText;

  public final GradientTextView titleText;

  public UserInfoWallBinding(ConstraintLayout rootView, View bgView,
      RecyclerView userInfoList, TextView numberText,
      GradientTextView titleText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.userInfoList = userInfoList;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UserInfoWallBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build layout parameters from. The
    // root's own layout attributes take effect only once a caller adds the view to a parent.
    View root = inflater.inflate(R.layout.module_main_fragment_user_info_wall, null, false);
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(root, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_go_gift;
      // This image must exist for inflate to succeed, but the binding exposes no field for it.
      ImageView giftArrow = ViewBindings.findChildViewById(root, id);
      if (giftArrow == null) {
        break missingId;
      }

      id = R.id.rv_user_info_wall;
      RecyclerView userInfoList = ViewBindings.findChildViewById(root, id);
      if (userInfoList == null) {
        break missingId;
      }

      id = R.id.tv_user_info_wall_number;
      TextView numberText = ViewBindings.findChildViewById(root, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_wall_title;
      GradientTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new UserInfoWallBinding((ConstraintLayout) root, bgView, userInfoList, numberText,
          titleText);
    }
    // id holds the first missing view. For example, if bg_view and iv_go_gift are found but
    // rv_user_info_wall is not, the message names rv_user_info_wall and none of the later views
    // are looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
