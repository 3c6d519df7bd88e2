/*
 * Holds one master data row: a ConstraintLayout root, a RoundImageView avatar and six TextViews.
 * Besides the public fields, seven getters expose the same views under other names. They return
 * the stored references unchanged, so a view reached through a getter and through its field is the
 * same object.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.RoundImageView;

public final class MasterDataHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView active;
    public final TextView activeDays;
    public final RoundImageView avatarIv;
    public final TextView diamondTarget;
    public final TextView idTv;
    public final TextView nameTv;
    public final TextView role;

    public MasterDataHolder(ConstraintLayout rootView, TextView active, TextView activeDays, RoundImageView avatarIv, TextView diamondTarget, TextView idTv, TextView nameTv, TextView role) {
        this.rootView = rootView;
        this.active = active;
        this.activeDays = activeDays;
        this.avatarIv = avatarIv;
        this.diamondTarget = diamondTarget;
        this.idTv = idTv;
        this.nameTv = nameTv;
        this.role = role;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Names the master data adapter reads the rows under.
    public RoundImageView getAvatar() {
        return avatarIv;
    }

    /**
     * The pairing is fixed by the return statements: getFollowText gives nameTv, getFansText gives
     * idTv, getLevelText gives diamondTarget, getNicknameText gives active, getAccountText gives
     * activeDays and getBioText gives role.
     */
    public TextView getFollowText() {
        return nameTv;
    }

    public TextView getFansText() {
        return idTv;
    }

    public TextView getLevelText() {
        return diamondTarget;
    }

    public TextView getNicknameText() {
        return active;
    }

    public TextView getAccountText() {
        return activeDays;
    }

    public TextView getBioText() {
        return role;
    }
}
