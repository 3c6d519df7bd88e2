/*
 * Holds direct references to the views of the agency member detail row so callers can read and set
 * them without looking each one up again. The static inflate method is the entry point. It
 * inflates item_agency_member_master_detail_data and checks each required child by id, one after
 * another. Only when every check passes does it hand the kept views to the constructor, which
 * stores them in public final fields. getRoot exposes the ConstraintLayout at the top of the tree,
 * and the trailing getters give extra names to a few of the stored text views.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MarqueeTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose only required method is getRoot; the rest of the class is fields
 * set once in the constructor plus the inflate factory and alias getters.
 */
public final class AgencyMemberMasterDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Top of the inflated row; inflate casts the layout root to ConstraintLayout, so the outermost
     * element of the layout has to be one or inflate fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so without a cast only View-level operations such as visibility,
     * background or click listeners apply; the same holds for the other cl fields, presidentLine
     * and timeBackView.
     */
    @NonNull
    public final View clDiamondBalance;

    @NonNull
    public final View clDiamondTarget;

    @NonNull
    public final View clPresident;

    @NonNull
    public final View clReward;

    @NonNull
    public final View clRewardMember;

    /**
     * Like every field here it is non-null once inflate returns, because a missing view stops
     * inflate with an exception before the constructor runs.
     */
    @NonNull
    public final TextView healthLevel;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final View presidentLine;

    @NonNull
    public final TextView tvAgentSalaryBalance;

    @NonNull
    public final TextView tvAgentSalaryBalanceValue;

    /**
     * Declared as MarqueeTextView; inflate assigns the generic lookup result to a MarqueeTextView
     * local, so if the layout puts another view class under this id the mismatch surfaces as a
     * ClassCastException at that lookup rather than later.
     */
    @NonNull
    public final MarqueeTextView tvDiamondTargetValue;

    @NonNull
    public final MarqueeTextView tvDiamondValue;

    @NonNull
    public final TextView tvFourHoursDay;

    @NonNull
    public final TextView tvHost;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final MarqueeTextView tvNickname;

    /**
     * Also handed out by getTvActiveHours; the one-hour view checked under tv_one_hours is a
     * different view and is not kept.
     */
    @NonNull
    public final TextView tvOneHoursDay;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvPresident;

    @NonNull
    public final MarqueeTextView tvPresidentValue;

    /**
     * Also returned by getTvTgReward and getTvMonthTgReward, so all three paths lead to this one
     * view and text written through any of them replaces the others.
     */
    @NonNull
    public final MarqueeTextView tvRewardMemberNum;

    @NonNull
    public final MarqueeTextView tvRewardNum;

    @NonNull
    public final TextView tvSalaryOverdrawn;

    /**
     * Reachable directly and through both getTvOverSalary and getTvSalaryOverdrawnHint; the label
     * tvSalaryOverdrawn above is not returned by either getter.
     */
    @NonNull
    public final TextView tvSalaryOverdrawnValue;

    @NonNull
    public final TextView tvTwoHoursDay;

    /**
     * Filled from the constructor's vTimeBack parameter, which inflate finds under the v_time_back
     * id, so the field name matches neither the parameter nor the id.
     */
    @NonNull
    public final View timeBackView;

    public AgencyMemberMasterDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View clDiamondBalance,
            @NonNull View clDiamondTarget,
            @NonNull View clPresident,
            @NonNull View clReward,
            @NonNull View clRewardMember,
            @NonNull TextView healthLevel,
            @NonNull ImageView ivAvatar,
            @NonNull View presidentLine,
            @NonNull TextView tvAgentSalaryBalance,
            @NonNull TextView tvAgentSalaryBalanceValue,
            @NonNull MarqueeTextView tvDiamondTargetValue,
            @NonNull MarqueeTextView tvDiamondValue,
            @NonNull TextView tvFourHoursDay,
            @NonNull TextView tvHost,
            @NonNull TextView tvId,
            @NonNull MarqueeTextView tvNickname,
            @NonNull TextView tvOneHoursDay,
            @NonNull TextView tvPolicy,
            @NonNull TextView tvPresident,
            @NonNull MarqueeTextView tvPresidentValue,
            @NonNull MarqueeTextView tvRewardMemberNum,
            @NonNull MarqueeTextView tvRewardNum,
            @NonNull TextView tvSalaryOverdrawn,
            @NonNull TextView tvSalaryOverdrawnValue,
            @NonNull TextView tvTwoHoursDay,
            @NonNull View vTimeBack) {
        this.rootView = rootView;
        this.clDiamondBalance = clDiamondBalance;
        this.clDiamondTarget = clDiamondTarget;
        this.clPresident = clPresident;
        this.clReward = clReward;
        this.clRewardMember = clRewardMember;
        this.healthLevel = healthLevel;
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
        this.tvRewardMemberNum = tvRewardMemberNum;
        this.tvRewardNum = tvRewardNum;
        this.tvSalaryOverdrawn = tvSalaryOverdrawn;
        this.tvSalaryOverdrawnValue = tvSalaryOverdrawnValue;
        this.tvTwoHoursDay = tvTwoHoursDay;
        // The one assignment where parameter and field names differ; keep vTimeBack paired with
        // timeBackView if the parameter list is reordered.
        this.timeBackView = vTimeBack;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout that inflate cast from the inflated layout root; this is
        // the view a caller places on screen.
        return rootView;
    }

    /**
     * parent may be null. When it is given, the inflater uses it to build layout params for the
     * root, but the tree is not attached to it, so the caller decides when to add the view. On
     * success every field of the returned binding is set; on the first missing required id the
     * method throws NullPointerException naming that id.
     */
    @NonNull
    public static AgencyMemberMasterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The false attach flag makes inflate return the layout root itself rather than parent,
        // which is what allows root to be cast to ConstraintLayout at the end.
        View root = inflater.inflate(R.layout.item_agency_member_master_detail_data, parent, false);
        // id is assigned just before each lookup, so when a check fails and control falls out of
        // the nested ifs to the throw, id still holds the id of the view that was missing.
        int id;
        id = R.id.cl_diamond_balance;
        // Each lookup is followed by a null check that guards all later lookups. With every view
        // present the order does not change the result; it decides only which missing id is
        // reported when several are absent.
        View clDiamondBalance = ViewBindings.findChildViewById(root, id);
        if (clDiamondBalance != null) {
            id = R.id.cl_diamond_target;
            View clDiamondTarget = ViewBindings.findChildViewById(root, id);
            if (clDiamondTarget != null) {
                id = R.id.cl_president;
                View clPresident = ViewBindings.findChildViewById(root, id);
                if (clPresident != null) {
                    id = R.id.cl_reward;
                    View clReward = ViewBindings.findChildViewById(root, id);
                    if (clReward != null) {
                        id = R.id.cl_reward_member;
                        View clRewardMember = ViewBindings.findChildViewById(root, id);
                        if (clRewardMember != null) {
                            // From here on some lookups, end_line, group_diamond_balance,
                            // iv_diamond_value, start_line and several title and hour views, are
                            // checked but their locals are not passed to the constructor. They
                            // still gate the return: if any of them is absent from the layout,
                            // inflate throws even though the binding keeps no reference to it.
                            id = R.id.end_line;
                            // Guideline and Group are ConstraintLayout helper classes; the generic
                            // result is cast to the local's type on assignment, so reusing this id
                            // on a different view class fails here with ClassCastException.
                            Guideline endLine = ViewBindings.findChildViewById(root, id);
                            if (endLine != null) {
                                id = R.id.group_diamond_balance;
                                Group groupDiamondBalance = ViewBindings.findChildViewById(root, id);
                                if (groupDiamondBalance != null) {
                                    id = R.id.health_level;
                                    TextView healthLevel = ViewBindings.findChildViewById(root, id);
                                    if (healthLevel != null) {
                                        id = R.id.iv_avatar;
                                        ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
                                        if (ivAvatar != null) {
                                            id = R.id.iv_diamond_value;
                                            // Looked up as an ImageView but not stored; only its
                                            // presence is required.
                                            ImageView ivDiamondValue = ViewBindings.findChildViewById(root, id);
                                            if (ivDiamondValue != null) {
                                                id = R.id.president_line;
                                                View presidentLine = ViewBindings.findChildViewById(root, id);
                                                if (presidentLine != null) {
                                                    id = R.id.start_line;
                                                    Guideline startLine = ViewBindings.findChildViewById(root, id);
                                                    if (startLine != null) {
                                                        id = R.id.tv_agent_salary_balance;
                                                        TextView tvAgentSalaryBalance = ViewBindings.findChildViewById(root, id);
                                                        if (tvAgentSalaryBalance != null) {
                                                            id = R.id.tv_agent_salary_balance_value;
                                                            TextView tvAgentSalaryBalanceValue = ViewBindings.findChildViewById(root, id);
                                                            if (tvAgentSalaryBalanceValue != null) {
                                                                id = R.id.tv_diamond_balance;
                                                                TextView tvDiamondBalance = ViewBindings.findChildViewById(root, id);
                                                                if (tvDiamondBalance != null) {
                                                                    id = R.id.tv_diamond_target;
                                                                    TextView tvDiamondTarget = ViewBindings.findChildViewById(root, id);
                                                                    if (tvDiamondTarget != null) {
                                                                        id = R.id.tv_diamond_target_value;
                                                                        MarqueeTextView tvDiamondTargetValue = ViewBindings.findChildViewById(root, id);
                                                                        if (tvDiamondTargetValue != null) {
                                                                            id = R.id.tv_diamond_value;
                                                                            MarqueeTextView tvDiamondValue = ViewBindings.findChildViewById(root, id);
                                                                            if (tvDiamondValue != null) {
                                                                                // tv_four_hours and tv_four_hours_day are separate
                                                                                // ids. Only the _day view becomes tvFourHoursDay,
                                                                                // and the one-hour and two-hour pairs further down
                                                                                // are split the same way.
                                                                                id = R.id.tv_four_hours;
                                                                                TextView tvFourHours = ViewBindings.findChildViewById(root, id);
                                                                                if (tvFourHours != null) {
                                                                                    id = R.id.tv_four_hours_day;
                                                                                    TextView tvFourHoursDay = ViewBindings.findChildViewById(root, id);
                                                                                    if (tvFourHoursDay != null) {
                                                                                        id = R.id.tv_host;
                                                                                        TextView tvHost = ViewBindings.findChildViewById(root, id);
                                                                                        if (tvHost != null) {
                                                                                            id = R.id.tv_id;
                                                                                            TextView tvId = ViewBindings.findChildViewById(root, id);
                                                                                            if (tvId != null) {
                                                                                                id = R.id.tv_nickname;
                                                                                                MarqueeTextView tvNickname = ViewBindings.findChildViewById(root, id);
                                                                                                if (tvNickname != null) {
                                                                                                    id = R.id.tv_one_hours;
                                                                                                    TextView tvOneHours = ViewBindings.findChildViewById(root, id);
                                                                                                    if (tvOneHours != null) {
                                                                                                        id = R.id.tv_one_hours_day;
                                                                                                        TextView tvOneHoursDay = ViewBindings.findChildViewById(root, id);
                                                                                                        if (tvOneHoursDay != null) {
                                                                                                            id = R.id.tv_policy;
                                                                                                            TextView tvPolicy = ViewBindings.findChildViewById(root, id);
                                                                                                            if (tvPolicy != null) {
                                                                                                                id = R.id.tv_president;
                                                                                                                TextView tvPresident = ViewBindings.findChildViewById(root, id);
                                                                                                                if (tvPresident != null) {
                                                                                                                    id = R.id.tv_president_value;
                                                                                                                    MarqueeTextView tvPresidentValue = ViewBindings.findChildViewById(root, id);
                                                                                                                    if (tvPresidentValue != null) {
                                                                                                                        id = R.id.tv_reward_member_num;
                                                                                                                        MarqueeTextView tvRewardMemberNum = ViewBindings.findChildViewById(root, id);
                                                                                                                        if (tvRewardMemberNum != null) {
                                                                                                                            // The reward-member and reward titles are checked
                                                                                                                            // for presence, but only the number views
                                                                                                                            // tvRewardMemberNum and tvRewardNum reach the
                                                                                                                            // constructor.
                                                                                                                            id = R.id.tv_reward_member_title;
                                                                                                                            TextView tvRewardMemberTitle = ViewBindings.findChildViewById(root, id);
                                                                                                                            if (tvRewardMemberTitle != null) {
                                                                                                                                id = R.id.tv_reward_num;
                                                                                                                                MarqueeTextView tvRewardNum = ViewBindings.findChildViewById(root, id);
                                                                                                                                if (tvRewardNum != null) {
                                                                                                                                    id = R.id.tv_reward_title;
                                                                                                                                    TextView tvRewardTitle = ViewBindings.findChildViewById(root, id);
                                                                                                                                    if (tvRewardTitle != null) {
                                                                                                                                        id = R.id.tv_salary_overdrawn;
                                                                                                                                        TextView tvSalaryOverdrawn = ViewBindings.findChildViewById(root, id);
                                                                                                                                        if (tvSalaryOverdrawn != null) {
                                                                                                                                            id = R.id.tv_salary_overdrawn_value;
                                                                                                                                            TextView tvSalaryOverdrawnValue = ViewBindings.findChildViewById(root, id);
                                                                                                                                            if (tvSalaryOverdrawnValue != null) {
                                                                                                                                                id = R.id.tv_two_hours;
                                                                                                                                                TextView tvTwoHours = ViewBindings.findChildViewById(root, id);
                                                                                                                                                if (tvTwoHours != null) {
                                                                                                                                                    id = R.id.tv_two_hours_day;
                                                                                                                                                    TextView tvTwoHoursDay = ViewBindings.findChildViewById(root, id);
                                                                                                                                                    if (tvTwoHoursDay != null) {
                                                                                                                                                        // Last required id; once this check passes, every
                                                                                                                                                        // lookup above has found its view.
                                                                                                                                                        id = R.id.v_time_back;
                                                                                                                                                        View vTimeBack = ViewBindings.findChildViewById(root, id);
                                                                                                                                                        if (vTimeBack != null) {

                                                                                                                                                            // Reached only when every lookup found a view. The
                                                                                                                                                            // root cast assumes a ConstraintLayout at the top of
                                                                                                                                                            // the layout, and vTimeBack goes into the final
                                                                                                                                                            // slot, where the constructor stores it as
                                                                                                                                                            // timeBackView.
                                                                                                                                                            return new AgencyMemberMasterDetailBinding((ConstraintLayout) root, clDiamondBalance, clDiamondTarget, clPresident, clReward, clRewardMember, healthLevel, ivAvatar, presidentLine, tvAgentSalaryBalance, tvAgentSalaryBalanceValue, tvDiamondTargetValue, tvDiamondValue, tvFourHoursDay, tvHost, tvId, tvNickname, tvOneHoursDay, tvPolicy, tvPresident, tvPresidentValue, tvRewardMemberNum, tvRewardNum, tvSalaryOverdrawn, tvSalaryOverdrawnValue, tvTwoHoursDay, vTimeBack);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. Example: if the layout lacks cl_reward, the first three
        // checks pass, id is set to R.id.cl_reward, its lookup returns null, and execution falls
        // out of every enclosing block to here. getResourceName then turns that id into its full
        // package:id/cl_reward name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Names the member detail adapters read the rows under.
    public TextView getTvOverSalary() {
        // Hands out the same view as getTvSalaryOverdrawnHint, so both names write into the
        // overdrawn value TextView.
        return tvSalaryOverdrawnValue;
    }

    public TextView getTvSalaryOverdrawnHint() {
        // Returns the same object as getTvOverSalary; callers that use both are addressing one
        // view.
        return tvSalaryOverdrawnValue;
    }

    public MarqueeTextView getTvTgReward() {
        // Returns the same view as getTvMonthTgReward; tvRewardNum is reachable only through its
        // field.
        return tvRewardMemberNum;
    }

    public MarqueeTextView getTvMonthTgReward() {
        // Same object as getTvTgReward, so a value set through one of the two getters overwrites a
        // value set through the other.
        return tvRewardMemberNum;
    }

    public TextView getTvActiveHours() {
        // Maps to the one-hour day view, not to the view under tv_one_hours, which inflate checks
        // but does not keep.
        return tvOneHoursDay;
    }

    public TextView getTvActiveHours4() {
        // Maps to the four-hour day view; tvTwoHoursDay has no alias getter and is reachable only
        // through its field.
        return tvFourHoursDay;
    }
}
