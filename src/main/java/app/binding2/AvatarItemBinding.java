/*
 * Gives typed access to the views of one avatar list item. inflate builds the view tree from
 * R.layout.avatar_item and passes it to bind, which fetches the eight child views by id in a fixed
 * order and wraps them, with the root, in a binding whose fields cannot be reassigned. A missing
 * child stops bind with a NullPointerException naming that child's resource, so a layout edit that
 * drops or renames an id fails at bind time rather than on first use of the field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientMarqueeTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;

/**
 * 带头像的item
 *
 */
public final class AvatarItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final CircleImageView ivAvatar;

    public final ImageView ivAvatarTip;

    public final ImageView ivAvatarBorder;

    public final ImageView ivAvatarVip;

    public final View vAvatarOnLine;

    public final GradientMarqueeTextView tvAvatarName;

    public final TextView tvAvatarDesc;

    public final View vLine;


    /**
     * Stores the views as given with no checks; callers other than bind must pass them in this
     * parameter order, and a null passed here only shows up when that field is used.
     */
    public AvatarItemBinding(ConstraintLayout rootView,
                              CircleImageView ivAvatar, ImageView ivAvatarTip,
                              ImageView ivAvatarBorder, ImageView ivAvatarVip,
                              View vAvatarOnLine,
                              GradientMarqueeTextView tvAvatarName,
                              TextView tvAvatarDesc,
                              View vLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarTip = ivAvatarTip;
        this.ivAvatarBorder = ivAvatarBorder;
        this.ivAvatarVip = ivAvatarVip;
        this.vAvatarOnLine = vAvatarOnLine;
        this.tvAvatarName = tvAvatarName;
        this.tvAvatarDesc = tvAvatarDesc;
        this.vLine = vLine;


    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so a non-null parent still supplies layout params for the
     * root, then adds the root itself when asked; with attachToParent true, a null parent fails at
     * addView.
     */
    public static AvatarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarItemBinding bind(View rootView) {
        int id;
        // Each lookup first writes its id into id, so breaking out of this block leaves id naming
        // the child that was not found; for example, if iv_avatar is found but iv_avatar_tip is
        // not, the message reports the iv_avatar_tip resource.
        missingId: {
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_avatar_tip;
            ImageView ivAvatarTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTip == null) {
                break missingId;
            }
            id = R.id.iv_avatar_border;
            ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBorder == null) {
                break missingId;
            }
            id = R.id.iv_avatar_vip;
            ImageView ivAvatarVip = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarVip == null) {
                break missingId;
            }
            id = R.id.v_avatar_on_line;
            View vAvatarOnLine = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarOnLine == null) {
                break missingId;
            }
            id = R.id.tv_avatar_name;
            GradientMarqueeTextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarName == null) {
                break missingId;
            }
            id = R.id.tv_avatar_desc;
            TextView tvAvatarDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarDesc == null) {
                break missingId;
            }
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeed; the cast needs the layout's root to be
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new AvatarItemBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarTip, ivAvatarBorder, ivAvatarVip, vAvatarOnLine, tvAvatarName, tvAvatarDesc, vLine);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
