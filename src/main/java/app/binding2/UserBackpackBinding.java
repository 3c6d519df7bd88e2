/*
 * Builds and holds the views of the user backpack screen from
 * R.layout.module_mine_fragment_user_backpack_base. inflate creates the tree with no parent, then
 * finds each required child by id in a fixed order. If all are present, it returns a binding whose
 * fields carry shorter names than the resource ids; otherwise it throws a NullPointerException
 * naming the first id not found. getBtnFirst exposes the use text under a second name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.BlurView3;
import androidx.viewbinding.ViewBindings;

public final class UserBackpackBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BlurView3 blurBottom;

  public final ConstraintLayout buyLayout;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final TextView expirationTime;

  public final TextView expirationTip;

  public final TextView renewText;

  public final TextView useText;

  /**
   * Parameter names follow the layout ids while fields use short names; for example, bvBottom goes
   * to blurBottom and tvUserBackpackUse to useText. Arguments are positional and four are
   * TextView, so their order must match.
   */
  public UserBackpackBinding(ConstraintLayout rootView, BlurView3 bvBottom,
      ConstraintLayout clUserBackpackFragmentBuy,
      ConstraintLayout clUserBackpackFragmentEmpty,
      RecyclerView rvUserBackpackFragmentList,
      TextView tvUserBackpackExpirationTime,
      TextView tvUserBackpackExpirationTip, TextView tvUserBackpackRenew,
      TextView tvUserBackpackUse) {
    this.rootView = rootView;
    this.blurBottom = bvBottom;
    this.buyLayout = clUserBackpackFragmentBuy;
    this.emptyLayout = clUserBackpackFragmentEmpty;
    this.recyclerView = rvUserBackpackFragmentList;
    this.expirationTime = tvUserBackpackExpirationTime;
    this.expirationTip = tvUserBackpackExpirationTip;
    this.renewText = tvUserBackpackRenew;
    this.useText = tvUserBackpackUse;
  }

  /**
   * Returns the same instance as useText, so code reading either one sees the same view.
   */
  public TextView getBtnFirst() {
    return useText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root gets no layout params from a container, so layout_
   * attributes on the root element of the layout are not applied.
   */
  public static UserBackpackBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.module_mine_fragment_user_backpack_base, null, false);
    // The first required child that is missing ends the lookup; its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; each
      // lookup passes the same R.id constant directly, so the two must be kept equal when editing.
      id = R.id.bv_bottom;
      BlurView3 bvBottom = ViewBindings.findChildViewById(rootView, R.id.bv_bottom);
      if (bvBottom == null) {
        break missingId;
      }

      id = R.id.cl_user_backpack_fragment_buy;
      ConstraintLayout clUserBackpackFragmentBuy = ViewBindings.findChildViewById(rootView, R.id.cl_user_backpack_fragment_buy);
      if (clUserBackpackFragmentBuy == null) {
        break missingId;
      }

      id = R.id.cl_user_backpack_fragment_empty;
      ConstraintLayout clUserBackpackFragmentEmpty = ViewBindings.findChildViewById(rootView, R.id.cl_user_backpack_fragment_empty);
      if (clUserBackpackFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.iv_user_backpack_fragment_empty;
      ImageView ivUserBackpackFragmentEmpty = ViewBindings.findChildViewById(rootView, R.id.iv_user_backpack_fragment_empty);
      if (ivUserBackpackFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.rv_user_backpack_fragment_list;
      RecyclerView rvUserBackpackFragmentList = ViewBindings.findChildViewById(rootView, R.id.rv_user_backpack_fragment_list);
      if (rvUserBackpackFragmentList == null) {
        break missingId;
      }

      id = R.id.tv_user_backpack_expiration_time;
      TextView tvUserBackpackExpirationTime = ViewBindings.findChildViewById(rootView, R.id.tv_user_backpack_expiration_time);
      if (tvUserBackpackExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_user_backpack_expiration_tip;
      TextView tvUserBackpackExpirationTip = ViewBindings.findChildViewById(rootView, R.id.tv_user_backpack_expiration_tip);
      if (tvUserBackpackExpirationTip == null) {
        break missingId;
      }

      id = R.id.tv_user_backpack_renew;
      TextView tvUserBackpackRenew = ViewBindings.findChildViewById(rootView, R.id.tv_user_backpack_renew);
      if (tvUserBackpackRenew == null) {
        break missingId;
      }

      id = R.id.tv_user_backpack_use;
      TextView tvUserBackpackUse = ViewBindings.findChildViewById(rootView, R.id.tv_user_backpack_use);
      if (tvUserBackpackUse == null) {
        break missingId;
      }

      // Reached only after all nine lookups find their view; the cast requires the layout's root
      // to be a ConstraintLayout.
      return new UserBackpackBinding((ConstraintLayout) rootView, bvBottom,
          clUserBackpackFragmentBuy, clUserBackpackFragmentEmpty, rvUserBackpackFragmentList,
          tvUserBackpackExpirationTime, tvUserBackpackExpirationTip, tvUserBackpackRenew,
          tvUserBackpackUse);
    }
    // For example, if tv_user_backpack_renew is absent, id holds that constant, and the message
    // shows its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
