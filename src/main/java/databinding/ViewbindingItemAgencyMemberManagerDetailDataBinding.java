/*
 * Groups the views of an agency member detail item under one ConstraintLayout root: an avatar,
 * text views for the id, host, policy, health, the hour counts and the salary figures, marquee
 * text views for the nickname and the diamond, target, president and rewards values, and plain
 * View containers and lines. The constructor stores its 24 child references exactly as given.
 * getRoot returns the root so the caller can attach it or hand it to a list holder.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ViewbindingItemAgencyMemberManagerDetailDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * These containers are typed only as View, so callers can set visibility or click listeners on
     * them but must cast to reach any layout-specific method.
     */
    public final View clDiamondBalance;
    public final View clDiamondTarget;
    public final View clPresident;
    public final View clRewards;
    public final TextView health;
    public final ImageView ivAvatar;
    public final View presidentLine;
    public final TextView tvAgentSalaryBalance;
    public final TextView tvAgentSalaryBalanceValue;
    /**
     * The value and nickname fields that use MarqueeTextView are declared with that type, so its
     * own methods can be called without a cast.
     */
    public final MarqueeTextView tvDiamondTargetValue;
    public final MarqueeTextView tvDiamondValue;
    public final TextView tvFourHoursDay;
    public final TextView tvHost;
    public final TextView tvId;
    public final MarqueeTextView tvNickname;
    public final TextView tvOneHoursDay;
    public final TextView tvPolicy;
    public final TextView tvPresident;
    public final MarqueeTextView tvPresidentValue;
    public final MarqueeTextView tvRewardsValue;
    public final TextView tvSalaryOverdrawn;
    public final TextView tvSalaryOverdrawnValue;
    public final TextView tvTwoHoursDay;
    public final View vTimeBack;

    /**
     * Each argument is stored unchanged. A null argument is accepted here and fails only later,
     * when code uses that field.
     */
    public ViewbindingItemAgencyMemberManagerDetailDataBinding(ConstraintLayout rootView, View clDiamondBalance, View clDiamondTarget, View clPresident, View clRewards, TextView health, ImageView ivAvatar, View presidentLine, TextView tvAgentSalaryBalance, TextView tvAgentSalaryBalanceValue, MarqueeTextView tvDiamondTargetValue, MarqueeTextView tvDiamondValue, TextView tvFourHoursDay, TextView tvHost, TextView tvId, MarqueeTextView tvNickname, TextView tvOneHoursDay, TextView tvPolicy, TextView tvPresident, MarqueeTextView tvPresidentValue, MarqueeTextView tvRewardsValue, TextView tvSalaryOverdrawn, TextView tvSalaryOverdrawnValue, TextView tvTwoHoursDay, View vTimeBack) {
        this.rootView = rootView;
        this.clDiamondBalance = clDiamondBalance;
        this.clDiamondTarget = clDiamondTarget;
        this.clPresident = clPresident;
        this.clRewards = clRewards;
        this.health = health;
        this.ivAvatar = ivAvatar;
        this.presidentLine = presidentLine;
        this.tvAgentSalaryBalance = tvAgentSalaryBalance;
        this.tvAgentSalaryBalanceValue = tvAgentSalaryBalanceValue;
        this.tvDiamondTargetValue = tvDiamondTargetValue;
        this.tvDiamondValue = tvDiamondValue;
        this.tvFourHoursDay = tvFourHoursDay;
        this.tvHost = tvHost;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
        this.tvOneHoursDay = tvOneHoursDay;
        this.tvPolicy = tvPolicy;
        this.tvPresident = tvPresident;
        this.tvPresidentValue = tvPresidentValue;
        this.tvRewardsValue = tvRewardsValue;
        this.tvSalaryOverdrawn = tvSalaryOverdrawn;
        this.tvSalaryOverdrawnValue = tvSalaryOverdrawnValue;
        this.tvTwoHoursDay = tvTwoHoursDay;
        this.vTimeBack = vTimeBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
