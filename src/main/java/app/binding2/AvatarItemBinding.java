package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientMarqueeTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 带头像的item
 *
 */
public final class AvatarItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * ivAvatar must be a CircleImageView; the other image slots take any ImageView.
     */
    public final CircleImageView ivAvatar;

    public final ImageView ivAvatarTip;

    public final ImageView ivAvatarBorder;

    public final ImageView ivAvatarVip;

    public final View vAvatarOnLine;

    /**
     * tvAvatarName is a GradientMarqueeTextView, while tvAvatarDesc is a plain TextView.
     */
    public final GradientMarqueeTextView tvAvatarName;

    public final TextView tvAvatarDesc;

    public final View vLine;


    /**
     * ivAvatarTip, ivAvatarBorder and ivAvatarVip are all ImageView, and vAvatarOnLine and vLine
     * are both View. Swapped arguments within either group compile unnoticed.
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


}
