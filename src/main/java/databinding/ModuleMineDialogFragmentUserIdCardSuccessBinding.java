/*
 * Binds the ID-card success dialog's layout, exposing an OK label, a logo image and a time label
 * together with the ConstraintLayout root. inflate creates the tree from the layout resource and
 * always passes it through bind. An inflated binding has therefore passed the same three non-null
 * checks as one bound to an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ModuleMineDialogFragmentUserIdCardSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvUseIdCardSuccessOk;
    public final ImageView ivUseIdSuccessLogo;
    public final TextView tvUseIdCardSuccessTime;

    public ModuleMineDialogFragmentUserIdCardSuccessBinding(ConstraintLayout rootView, TextView tvUseIdCardSuccessOk, ImageView ivUseIdSuccessLogo, TextView tvUseIdCardSuccessTime) {
        this.rootView = rootView;
        this.tvUseIdCardSuccessOk = tvUseIdCardSuccessOk;
        this.ivUseIdSuccessLogo = ivUseIdSuccessLogo;
        this.tvUseIdCardSuccessTime = tvUseIdCardSuccessTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given: the root is detached, and its layout params come from whoever adds it
     * later.
     */
    public static ModuleMineDialogFragmentUserIdCardSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView keeps attachment in this
     * method's hands; attachToParent true with a null parent throws NullPointerException.
     */
    public static ModuleMineDialogFragmentUserIdCardSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_mine_dialog_fragment_user_id_card_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMineDialogFragmentUserIdCardSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            // Checks run in field order: OK, logo, time. The id variable records the one being
            // tried so the error path can name it.
            id = R.id.tv_use_id_card_success_ok;
            TextView tvUseIdCardSuccessOk = ViewBindings.findChildViewById(rootView, id);
            if (tvUseIdCardSuccessOk == null) {
                break missingId;
            }
            id = R.id.iv_use_id_success_logo;
            ImageView ivUseIdSuccessLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivUseIdSuccessLogo == null) {
                break missingId;
            }
            id = R.id.tv_use_id_card_success_time;
            TextView tvUseIdCardSuccessTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUseIdCardSuccessTime == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; the three children were already confirmed
            // non-null.
            return new ModuleMineDialogFragmentUserIdCardSuccessBinding((ConstraintLayout) rootView, tvUseIdCardSuccessOk, ivUseIdSuccessLogo, tvUseIdCardSuccessTime);
        }
        // For example, if the OK label and logo are found but the time label is not, id is
        // R.id.tv_use_id_card_success_time and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
