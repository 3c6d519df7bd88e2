package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;

import kotlin.reflect.abbotzda_2;

/**
 * Binding for the settlement confirmation dialog. Only the value texts, the two action texts and
 * settlementNum are kept; label views are looked up in inflate just to require them.
 */
public final class SettlementConfirmBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView advanceValue;
    public final TextView borrowedValue;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView rewardsValue;
    public final TextView salaryValue;
    public final TextView settlementNum;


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

    /**
     * Inflates dialog_settlement_confirm without attaching it to root. Throws NullPointerException
     * if any of the thirteen checked ids is absent.
     */
    public static SettlementConfirmBinding inflate(
            LayoutInflater inflater,
            ViewGroup root
    ) {
        View view = inflater.inflate(R.layout.dialog_settlement_confirm, root, false);
        // id is reassigned before each lookup, so after a failed check it still holds the missing
        // view's id for the message.
        int id = R.id.cl_settlement_content;
        // cl_settlement_content is checked but not stored. The binding's rootView is the inflated
        // root, not this inner layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) abbotzda_2.abhnrvbj(id, view);
        if (constraintLayout != null) {
            // Ids are checked in this fixed order and the first missing one ends the search, so
            // only one missing id is ever reported.
            id = R.id.tv_advance;
            TextView tvAdvance = (TextView) abbotzda_2.abhnrvbj(id, view);
            if (tvAdvance != null) {
                id = R.id.tv_advance_value;
                TextView advanceValue = (TextView) abbotzda_2.abhnrvbj(id, view);
                if (advanceValue != null) {
                    id = R.id.tv_borrowed_amount;
                    TextView borrowedValue = (TextView) abbotzda_2.abhnrvbj(id, view);
                    if (borrowedValue != null) {
                        id = R.id.tvCancel;
                        TextView cancelText = (TextView) abbotzda_2.abhnrvbj(id, view);
                        if (cancelText != null) {
                            id = R.id.tvConfirm;
                            TextView confirmText = (TextView) abbotzda_2.abhnrvbj(id, view);
                            if (confirmText != null) {
                                id = R.id.tv_rewards;
                                TextView tvRewards = (TextView) abbotzda_2.abhnrvbj(id, view);
                                if (tvRewards != null) {
                                    id = R.id.tv_rewards_value;
                                    TextView rewardsValue = (TextView) abbotzda_2.abhnrvbj(id, view);
                                    if (rewardsValue != null) {
                                        id = R.id.tv_salary;
                                        TextView tvSalary = (TextView) abbotzda_2.abhnrvbj(id, view);
                                        if (tvSalary != null) {
                                            id = R.id.tv_salary_value;
                                            TextView salaryValue = (TextView) abbotzda_2.abhnrvbj(id, view);
                                            if (salaryValue != null) {
                                                id = R.id.tv_settlement_num;
                                                TextView settlementNum = (TextView) abbotzda_2.abhnrvbj(id, view);
                                                if (settlementNum != null) {
                                                    id = R.id.tv_tips;
                                                    TextView tvTips = (TextView) abbotzda_2.abhnrvbj(id, view);
                                                    // tv_tips and tv_title are required as well, even
                                                    // though no field keeps them.
                                                    if (tvTips != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) abbotzda_2.abhnrvbj(id, view);
                                                        if (tvTitle != null) {
                                                            // The cast requires the layout's top element to be a
                                                            // ConstraintLayout. Arguments follow field order:
                                                            // advance, borrowed, cancel, confirm, rewards,
                                                            // salary, settlement number.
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
        // Only reached after a null lookup. The message carries the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
