/*
 * Binds the withdraw record layout to typed fields. The static inflate builds the view tree with
 * no parent and checks six required child ids in turn. It wraps the titleBar child in a
 * VoiceDialogBinding. The first id it cannot find is reported by resource name in a
 * NullPointerException. Four of the found children and the nested binding reach the constructor,
 * and the getters return them under other names.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import talnebex.VoiceDialogBinding;
import androidx.viewbinding.ViewBindings;

public final class WithdrawRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clEmpty;

  public final RecyclerView rvWithdrawRecord;

  public final SmartRefreshLayout srl;

  public final VoiceDialogBinding voiceLayoutDialog;

  public WithdrawRecordBinding(ConstraintLayout rootView, ConstraintLayout clEmpty,
      RecyclerView rvWithdrawRecord, SmartRefreshLayout srl,
      VoiceDialogBinding voiceLayoutDialog) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.rvWithdrawRecord = rvWithdrawRecord;
    this.srl = srl;
    this.voiceLayoutDialog = voiceLayoutDialog;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The views under the names the withdraw and advance record screens read. */
  public SmartRefreshLayout getRefreshLayout() {
    return srl;
  }

  public RecyclerView getRecordList() {
    return rvWithdrawRecord;
  }

  public ConstraintLayout getEmptyLayout() {
    return clEmpty;
  }

  public VoiceDialogBinding getTitleBar() {
    return voiceLayoutDialog;
  }

  public static WithdrawRecordBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.lantaren_activity_agency_withdraw_record, null, false);
    // Each required child view is looked up in turn; a missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The labelled block gives every failed lookup one shared exit. Each miss breaks out with id
    // still holding the id just tried, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.cl_Empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      // A layout without imgEmpty fails at this step even when cl_Empty was found.
      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.rv_withdraw_record;
      RecyclerView rvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View voiceLayoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayoutDialog == null) {
        break missingId;
      }
      // bind runs before the tvEmpty check, so it is called even when tvEmpty turns out to be
      // missing.
      VoiceDialogBinding binding_voiceLayoutDialog = VoiceDialogBinding.bind(voiceLayoutDialog);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's root element must be one, or this
      // throws a ClassCastException.
      return new WithdrawRecordBinding((ConstraintLayout) rootView, clEmpty, rvWithdrawRecord, srl,
          binding_voiceLayoutDialog);
    }
    // This is reached only through a break, so id holds the first missing id. For example, a
    // layout without srl leaves id at R.id.srl, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
