/*
 * Inflates one layout resource and binds its views into final fields. inflate is the entry point:
 * it looks up sixteen children by ID in a fixed order, stops at the first one that is absent and
 * throws naming that ID, and otherwise builds the binding from the inflated root plus ten of the
 * found views. Six looked-up views must exist but are not kept. getRoot returns the inflated root.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WithdrawAutoConvertGoldBinding implements ViewBinding {
    public final TextView allBalanceText;
    public final View autoTransferView;
    public final View bottomDivider;
    public final ConfirmSelectorGradientTV confirmButton;
    public final EditText amountInput;
    public final TextView exchangeRateText;
    public final TextView exchangedGoldText;
    public final TextView goldNumberText;
    public final TextView paymentTipText;
    public final ConstraintLayout rootView;
    public final TextView rulesText;

    /**
     * Parameter order differs from both field order and lookup order: the amount input comes
     * first, then the balance text, then the gold-number text. Nothing is null-checked here;
     * inflate guarantees non-null views, but a direct caller must supply them itself.
     */
    public WithdrawAutoConvertGoldBinding(ConstraintLayout rootView, EditText amountInputView, TextView allBalanceText, TextView goldNumberText, ConfirmSelectorGradientTV confirmButton, TextView exchangeRateText, TextView exchangedGoldText, TextView paymentTipText, TextView rulesText, View autoTransferView, View bottomDivider) {
        this.rootView = rootView;
        this.allBalanceText = allBalanceText;
        this.autoTransferView = autoTransferView;
        this.bottomDivider = bottomDivider;
        this.confirmButton = confirmButton;
        this.amountInput = amountInputView;
        this.exchangeRateText = exchangeRateText;
        this.exchangedGoldText = exchangedGoldText;
        this.goldNumberText = goldNumberText;
        this.paymentTipText = paymentTipText;
        this.rulesText = rulesText;
    }

    /**
     * Callers get either a fully populated binding or an exception, never a partial result.
     */
    public static WithdrawAutoConvertGoldBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the new hierarchy stays detached, so the
        // caller must add getRoot() to a container itself; without a parent, the XML root's
        // layout_ attributes are not turned into LayoutParams.
        View view = inflater.inflate(R.layout.lantaren_fragment_withdraw_auto_convert_gold, null, false);
        // i always holds the ID of the lookup in progress, and each step sets it before looking
        // up, so the exception below names exactly the view that was not found.
        int i = R.id.cl_withdraw_amount;
        // This local is a child found by ID, not the binding's root; it is only checked for
        // presence and is not passed to the constructor.
        ConstraintLayout rootView = ViewBindings.findChildViewById(view, R.id.cl_withdraw_amount);
        if (rootView != null) {
            i = R.id.et_salary_amount;
            EditText editText = ViewBindings.findChildViewById(view, R.id.et_salary_amount);
            if (editText != null) {
                i = R.id.iv_expand_icon;
                // Both image lookups are presence checks only: an absent view aborts inflation,
                // and a found one is dropped.
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_expand_icon);
                if (imageView != null) {
                    i = R.id.iv_gold_coin;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.iv_gold_coin);
                    if (imageView2 != null) {
                        i = R.id.tv_all_balance;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tv_all_balance);
                        if (textView != null) {
                            i = R.id.tv_amount_title;
                            // Like the images above, this view must exist but is not kept.
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_amount_title);
                            if (textView2 != null) {
                                i = R.id.tv_automatically_transfer_gold_coins;
                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_automatically_transfer_gold_coins);
                                if (textView3 != null) {
                                    i = R.id.tv_automatically_transfer_gold_number;
                                    // Found under tv_automatically_transfer_gold_number and stored
                                    // as goldNumberText; the tv_automatically_transfer_gold_coins
                                    // view just above is only checked.
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tv_automatically_transfer_gold_number);
                                    if (textView4 != null) {
                                        i = R.id.tv_confirm;
                                        // findChildViewById is generic, so this assigns to
                                        // ConfirmSelectorGradientTV with no cast in source; if the
                                        // view under this ID has another type, a
                                        // ClassCastException is thrown here instead of the
                                        // not-found exception.
                                        ConfirmSelectorGradientTV confirmSelectorGradientTV = ViewBindings.findChildViewById(view, R.id.tv_confirm);
                                        if (confirmSelectorGradientTV != null) {
                                            i = R.id.tv_exchange_coins;
                                            // Checked for presence only and not passed on.
                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.tv_exchange_coins);
                                            if (textView5 != null) {
                                                i = R.id.tv_exchange_rate;
                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.tv_exchange_rate);
                                                if (textView6 != null) {
                                                    i = R.id.tv_exchanged_gold;
                                                    TextView textView7 = ViewBindings.findChildViewById(view, R.id.tv_exchanged_gold);
                                                    if (textView7 != null) {
                                                        i = R.id.tv_payment_account_tip;
                                                        TextView textView8 = ViewBindings.findChildViewById(view, R.id.tv_payment_account_tip);
                                                        if (textView8 != null) {
                                                            i = R.id.tv_salary_extraction_rules;
                                                            TextView textView9 = ViewBindings.findChildViewById(view, R.id.tv_salary_extraction_rules);
                                                            if (textView9 != null) {
                                                                i = R.id.view_automatically_transfer_gold_coins;
                                                                View autoTransferView = ViewBindings.findChildViewById(view, R.id.view_automatically_transfer_gold_coins);
                                                                if (autoTransferView != null) {
                                                                    i = R.id.lantarenView11;
                                                                    // Plain View lookups put no type constraint on the
                                                                    // view; the one under lantarenView11 is stored as
                                                                    // bottomDivider.
                                                                    View bottomDivider = ViewBindings.findChildViewById(view, R.id.lantarenView11);
                                                                    if (bottomDivider != null) {
                                                                        // All sixteen lookups succeeded. The inflated root
                                                                        // itself, not the cl_withdraw_amount child, is cast
                                                                        // to ConstraintLayout and becomes rootView; a layout
                                                                        // whose root has another type fails here with
                                                                        // ClassCastException.
                                                                        return new WithdrawAutoConvertGoldBinding((ConstraintLayout) view, editText, textView, textView4, confirmSelectorGradientTV, textView6, textView7, textView8, textView9, autoTransferView, bottomDivider);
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
        // Reached only when a lookup returned null, and lookups after it never ran. For example,
        // if tv_confirm is absent, i still equals R.id.tv_confirm, and the message ends with its
        // full resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
