/*
 * Inflates the first-charge fragment layout without a parent and checks, in a fixed order, that
 * five child views exist before wrapping three of them with the root. A missing view stops the
 * checks at that point and raises a NullPointerException naming its resource. Otherwise the result
 * exposes the bottom GradientTextView and the two lists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;

public final class FirstChargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GradientTextView bottomButton;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final RecyclerView priceList;

  public FirstChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientTextView bottomButton, @NonNull RecyclerView giftList,
      @NonNull RecyclerView priceList) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.giftList = giftList;
    this.priceList = priceList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    View rootView = inflater.inflate(R.layout.fragment_first_charge, null, false);
    int id;
    // Checks run top to bottom and the first miss wins: if both goldSellerGroup and
    // rv_first_recharge_gift are absent, the message names goldSellerGroup only.
    missingId: {
      // goldSellerGroup and iv_dialog_bg are only checked for presence; binding fails without
      // them, but the returned binding does not keep them.
      Group goldSellerGroup = ViewBindings.findChildViewById(rootView, R.id.goldSellerGroup);
      if (goldSellerGroup == null) {
        id = R.id.goldSellerGroup;
        break missingId;
      }

      GradientTextView bottomButton = ViewBindings.findChildViewById(rootView, R.id.img_first_recharge_bottom_btn);
      if (bottomButton == null) {
        id = R.id.img_first_recharge_bottom_btn;
        break missingId;
      }

      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_bg);
      if (backgroundImage == null) {
        id = R.id.iv_dialog_bg;
        break missingId;
      }

      RecyclerView giftList = ViewBindings.findChildViewById(rootView, R.id.rv_first_recharge_gift);
      if (giftList == null) {
        id = R.id.rv_first_recharge_gift;
        break missingId;
      }

      RecyclerView priceList = ViewBindings.findChildViewById(rootView, R.id.rv_first_recharge_price);
      if (priceList == null) {
        id = R.id.rv_first_recharge_price;
        break missingId;
      }

      return new FirstChargeBinding((ConstraintLayout) rootView, bottomButton, giftList, priceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
