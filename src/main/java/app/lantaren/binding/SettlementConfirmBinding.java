/*
 * Inflates a confirmation dialog layout, verifies that thirteen children are present and keeps
 * seven of them as text fields beside the root. The lookups are nested, so each runs only after
 * the previous one succeeded, and the first absent view ends inflation with an exception naming
 * its id. Callers get a binding only when the whole layout matched, never a partly filled one.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

public final class SettlementConfirmBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView advanceValue;
    public final TextView borrowedValue;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView rewardsValue;
    public final TextView salaryValue;
    public final TextView settlementNum;


    /**
     * Every parameter after the root is a TextView bound by position, so a wrong order still
     * compiles. The argument order matches the order of the kept lookups in inflate; for example,
     * borrowedValue is taken from tv_borrowed_amount, and the nearby cancelText and confirmText
     * are easy to swap unnoticed.
     */
    public SettlementConfirmBinding(ConstraintLayout rootView, TextView advanceValue, TextView borrowedValue, TextView cancelText, TextView confirmText, TextView rewardsValue, TextView salaryValue, TextView settlementNum) {
        this.rootView = rootView;
        this.advanceValue = advanceValue;
        this.borrowedValue = borrowedValue;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.rewardsValue = rewardsValue;
        this.salaryValue = salaryValue;
        this.settlementNum = settlementNum;
    }

    public static SettlementConfirmBinding inflate(
            LayoutInflater inflater,
            ViewGroup root
    ) {
        // root supplies layout parameters for the dialog's root view, while attachToRoot false
        // leaves adding the view to the caller.
        View view = inflater.inflate(R.layout.dialog_settlement_confirm, root, false);
        // id is set before each lookup, so the exception at the end names the view whose lookup
        // failed. For example, if tv_salary is missing, the chain stops at that check and the
        // message reports R.id.tv_salary rather than an earlier id.
        int id = R.id.cl_settlement_content;
        // This container is checked only for presence and is not passed to the constructor. The
        // same holds for tv_advance, tv_rewards, tv_salary, tv_tips and tv_title, so removing any
        // of them from the layout still makes inflation fail.
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.tv_advance;
            TextView tvAdvance = ViewBindings.findChildViewById(view, id);
            if (tvAdvance != null) {
                id = R.id.tv_advance_value;
                TextView advanceValue = ViewBindings.findChildViewById(view, id);
                if (advanceValue != null) {
                    id = R.id.tv_borrowed_amount;
                    TextView borrowedValue = ViewBindings.findChildViewById(view, id);
                    if (borrowedValue != null) {
                        id = R.id.tvCancel;
                        TextView cancelText = ViewBindings.findChildViewById(view, id);
                        if (cancelText != null) {
                            id = R.id.tvConfirm;
                            TextView confirmText = ViewBindings.findChildViewById(view, id);
                            if (confirmText != null) {
                                id = R.id.tv_rewards;
                                TextView tvRewards = ViewBindings.findChildViewById(view, id);
                                if (tvRewards != null) {
                                    id = R.id.tv_rewards_value;
                                    TextView rewardsValue = ViewBindings.findChildViewById(view, id);
                                    if (rewardsValue != null) {
                                        id = R.id.tv_salary;
                                        TextView tvSalary = ViewBindings.findChildViewById(view, id);
                                        if (tvSalary != null) {
                                            id = R.id.tv_salary_value;
                                            TextView salaryValue = ViewBindings.findChildViewById(view, id);
                                            if (salaryValue != null) {
                                                id = R.id.tv_settlement_num;
                                                TextView settlementNum = ViewBindings.findChildViewById(view, id);
                                                if (settlementNum != null) {
                                                    id = R.id.tv_tips;
                                                    TextView tvTips = ViewBindings.findChildViewById(view, id);
                                                    if (tvTips != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                        if (tvTitle != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The cast requires the layout root to be a
                                                            // ConstraintLayout and throws ClassCastException
                                                            // otherwise.
                                                            return new SettlementConfirmBinding((ConstraintLayout) view, advanceValue, borrowedValue, cancelText, confirmText, rewardsValue, salaryValue, settlementNum);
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
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
