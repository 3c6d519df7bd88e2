/*
 * Inflates the personal withdraw confirmation layout and binds its title bar and six text views.
 * inflate looks each id up in a fixed order inside a labeled block. The first id that is missing
 * breaks out of the block to a throw that names it. When all are found, the title bar view is
 * wrapped by TitleBarBinding2.bindTitleLayout and the binding is returned.
 */
package voiceroombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import app.binding.TitleBarBinding2;
import androidx.viewbinding.ViewBindings;

/**
 * The personal withdraw confirmation screen
 * (lantaren_activity_agency_withdraw_personal_confirm_again): the title bar, the withdraw summary
 * texts and the confirm button.
 */
public final class AgencyWithdrawConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /** The title bar, bound as layoutType 0: ivBack is the title text, tvRightMenu the back frame. */
    public final TitleBarBinding2 rankInclude;

    /** The confirm button. */
    public final TextView goldText;

    /** The withdrawn money. */
    public final TextView diamondText;

    /** The withdraw account. */
    public final TextView levelText;

    /** The diamond balance before the withdrawal. */
    public final TextView scoreText;

    /** The diamonds taken off. */
    public final TextView dateText;

    /** The balance left after the withdrawal. */
    public final TextView rankText;

    public AgencyWithdrawConfirmBinding(ConstraintLayout rootView, TitleBarBinding2 rankInclude,
            TextView goldText, TextView diamondText, TextView levelText, TextView scoreText,
            TextView dateText, TextView rankText) {
        this.rootView = rootView;
        this.rankInclude = rankInclude;
        this.goldText = goldText;
        this.diamondText = diamondText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.dateText = dateText;
        this.rankText = rankText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AgencyWithdrawConfirmBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so layout parameters declared on the root are dropped, and the
        // caller must attach the root itself.
        View root = inflater.inflate(R.layout.lantaren_activity_agency_withdraw_personal_confirm_again, null, false);
        // id always holds the id being looked up, so after a break it names the first missing
        // view. If tv_money is absent, for example, the message reports tv_money and the later
        // views are never searched.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView confirm = ViewBindings.findChildViewById(root, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.tv_money;
            TextView money = ViewBindings.findChildViewById(root, id);
            if (money == null) {
                break missingId;
            }
            id = R.id.tv_account;
            TextView account = ViewBindings.findChildViewById(root, id);
            if (account == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView balance = ViewBindings.findChildViewById(root, id);
            if (balance == null) {
                break missingId;
            }
            id = R.id.tv_deduct;
            TextView deduct = ViewBindings.findChildViewById(root, id);
            if (deduct == null) {
                break missingId;
            }
            id = R.id.tv_remaining;
            TextView remaining = ViewBindings.findChildViewById(root, id);
            if (remaining == null) {
                break missingId;
            }
            // Constructor order maps tv_confirm to goldText, tv_money to diamondText, tv_account
            // to levelText, tv_balance to scoreText, tv_deduct to dateText and tv_remaining to
            // rankText. The root cast needs a ConstraintLayout root.
            return new AgencyWithdrawConfirmBinding((ConstraintLayout) root,
                    TitleBarBinding2.bindTitleLayout(titleBar), confirm, money, account, balance,
                    deduct, remaining);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/name form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
