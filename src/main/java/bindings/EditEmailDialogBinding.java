/*
 * Holds the edit-email dialog's root, the email field, the close icon and the cancel and confirm
 * texts as public final fields. getRoot returns the root typed as ConstraintLayout so callers skip
 * a cast.
 */
package bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

/** The views of module_mine_dialog_edit_email, in the order EditEmailDialog passes them. */
public final class EditEmailDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etEmail;
    public final ImageView ivClose;
    public final TextView tvCancel;
    public final ConfirmGradientTextView tvConfirm;

    /**
     * There are no null annotations here, so arguments are stored as passed. tvCancel and
     * tvConfirm differ in type, so the compiler rejects them if swapped.
     */
    public EditEmailDialogBinding(ConstraintLayout rootView, EditText etEmail, ImageView ivClose,
            TextView tvCancel, ConfirmGradientTextView tvConfirm) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
