/*
 * Holds the views of the ID-card success dialog as final fields, all supplied by the caller
 * through the constructor. There is no inflate or bind here, so whoever builds it must find the
 * views and pass a ConstraintLayout root. Nothing in the class checks the views for null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class ModuleMineDialogFragmentGiveIdCardSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivGiveIdCardLogoSuccess;
    public final ImageView ivGiveIdCardUserSuccessAvatar;
    /**
     * The ID and name fields are typed MarqueeTextView, so they take text even though they sit
     * among the ImageView fields.
     */
    public final MarqueeTextView ivGiveIdCardUserSuccessId;
    public final MarqueeTextView ivGiveIdCardUserSuccessName;
    public final ConfirmGradientTextView tvGiveIdCardSuccessOk;
    public final View viewSuccess;

    /**
     * Arguments are stored in the order given; the two ImageViews and the two MarqueeTextViews
     * share types, so swapping either pair still compiles.
     */
    public ModuleMineDialogFragmentGiveIdCardSuccessBinding(ConstraintLayout rootView, ImageView ivGiveIdCardLogoSuccess, ImageView ivGiveIdCardUserSuccessAvatar, MarqueeTextView ivGiveIdCardUserSuccessId, MarqueeTextView ivGiveIdCardUserSuccessName, ConfirmGradientTextView tvGiveIdCardSuccessOk, View viewSuccess) {
        this.rootView = rootView;
        this.ivGiveIdCardLogoSuccess = ivGiveIdCardLogoSuccess;
        this.ivGiveIdCardUserSuccessAvatar = ivGiveIdCardUserSuccessAvatar;
        this.ivGiveIdCardUserSuccessId = ivGiveIdCardUserSuccessId;
        this.ivGiveIdCardUserSuccessName = ivGiveIdCardUserSuccessName;
        this.tvGiveIdCardSuccessOk = tvGiveIdCardSuccessOk;
        this.viewSuccess = viewSuccess;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
