/*
 * Binds the mine_dialog_privilege_open_package layout to typed fields so the dialog can reach its
 * title, icon, leave-day text, cancel, close, confirm and tip views. Both inflate overloads end in
 * bind, which looks up the seven children by id in a fixed order and stores them, with the root,
 * in final fields set once by the constructor. The first child that cannot be found ends the
 * lookup and throws a NullPointerException naming that id.
 */
package minebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;

/** Binding of mine_dialog_privilege_open_package: its root and the views the dialog reads. */
public final class MineDialogPrivilegeOpenPackageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivIcon;
    public final TextView tvLeaveDay;
    public final TextView tvCancel;
    public final ImageView ivClose;
    public final TextView tvConfirm;
    public final TextView tvTip;

    public MineDialogPrivilegeOpenPackageBinding(ConstraintLayout rootView, TextView tvTitle, ImageView ivIcon, TextView tvLeaveDay, TextView tvCancel, ImageView ivClose, TextView tvConfirm, TextView tvTip) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.tvLeaveDay = tvLeaveDay;
        this.tvCancel = tvCancel;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MineDialogPrivilegeOpenPackageBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater does not build layout params for the root, so the
        // root's layout_ attributes are not applied until a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    public static MineDialogPrivilegeOpenPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attaching is done by the addView
        // below; passing attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.mine_dialog_privilege_open_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MineDialogPrivilegeOpenPackageBinding bind(View rootView) {
        // id always holds the id of the view being looked up, so after a break the message below
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_leave_day;
            TextView tvLeaveDay = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaveDay == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            // The root is assumed to be a ConstraintLayout; any other root type fails here with a
            // ClassCastException.
            return new MineDialogPrivilegeOpenPackageBinding((ConstraintLayout) rootView, tvTitle, ivIcon, tvLeaveDay, tvCancel, ivClose, tvConfirm, tvTip);
        }
        // getResourceName returns the full "package:id/name" form, for example "...:id/tv_tip"
        // when tvTip was the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
