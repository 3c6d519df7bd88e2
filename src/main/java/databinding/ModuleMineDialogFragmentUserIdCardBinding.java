/*
 * Binds the ID-card usage dialog layout: inflate produces the view tree, then bind resolves the
 * cancel and commit labels, a logo image, a time label and an EditText, in that order. The
 * instance exposes those views together with the ConstraintLayout root. The first lookup that
 * returns null ends the sequence and throws with that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ModuleMineDialogFragmentUserIdCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvUseIdCardCancel;
    public final TextView tvUseIdCardCommit;
    public final ImageView ivUseIdLogo;
    public final TextView tvUseIdCardTime;
    /**
     * The field name differs from the layout ID it is read from, edt_input, so searching the
     * layout for input_edit finds nothing.
     */
    public final EditText inputEdit;

    public ModuleMineDialogFragmentUserIdCardBinding(ConstraintLayout rootView, TextView tvUseIdCardCancel, TextView tvUseIdCardCommit, ImageView ivUseIdLogo, TextView tvUseIdCardTime, EditText inputEdit) {
        this.rootView = rootView;
        this.tvUseIdCardCancel = tvUseIdCardCancel;
        this.tvUseIdCardCommit = tvUseIdCardCommit;
        this.ivUseIdLogo = ivUseIdLogo;
        this.tvUseIdCardTime = tvUseIdCardTime;
        this.inputEdit = inputEdit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root stays detached and gets its layout params from whoever adds
     * it later.
     */
    public static ModuleMineDialogFragmentUserIdCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even when not attaching; with attachToParent true it must be
     * non-null.
     */
    public static ModuleMineDialogFragmentUserIdCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_mine_dialog_fragment_user_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMineDialogFragmentUserIdCardBinding bind(View rootView) {
        int id;
        missingId: {
            // The two TextViews come first, so a layout that lacks both buttons reports
            // tv_use_id_card_cancel.
            id = R.id.tv_use_id_card_cancel;
            TextView tvUseIdCardCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvUseIdCardCancel == null) {
                break missingId;
            }
            id = R.id.tv_use_id_card_commit;
            TextView tvUseIdCardCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvUseIdCardCommit == null) {
                break missingId;
            }
            id = R.id.iv_use_id_logo;
            ImageView ivUseIdLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivUseIdLogo == null) {
                break missingId;
            }
            id = R.id.tv_use_id_card_time;
            TextView tvUseIdCardTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUseIdCardTime == null) {
                break missingId;
            }
            // This EditText is read last, so a layout missing both it and an earlier view reports
            // the earlier one.
            id = R.id.edt_input;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout root is not a ConstraintLayout.
            return new ModuleMineDialogFragmentUserIdCardBinding((ConstraintLayout) rootView, tvUseIdCardCancel, tvUseIdCardCommit, ivUseIdLogo, tvUseIdCardTime, inputEdit);
        }
        // Reached only through a break, with id holding the ID that resolved to null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
