/*
 * Holds the views of a merchant withdraw confirmation under a ConstraintLayout root: an avatar,
 * account and account-name labels, three MarqueeTextView amounts for balance, current balance and
 * withdrawal, two gradient buttons and one further view. The constructor takes ten views in a
 * fixed order and stores them as given; nothing is looked up here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class MerchantWithdrawConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatar;
    public final View confirmSecond;
    public final TextView tvAccount;
    public final TextView tvAccountName;
    public final MarqueeTextView tvBalanceValue;
    public final ConfirmSelectorGradientTV tvCancel;
    /**
     * Two fields share the ConfirmSelectorGradientTV type and sit next to each other in the
     * parameter list, tvCancel before confirmFirst, so swapped arguments compile without error.
     */
    public final ConfirmSelectorGradientTV confirmFirst;
    public final MarqueeTextView tvCurBalanceValue;
    public final MarqueeTextView tvWithdrawalValue;

    public MerchantWithdrawConfirmBinding(ConstraintLayout rootView, ImageView avatar, View confirmSecond, TextView tvAccount, TextView tvAccountName, MarqueeTextView tvBalanceValue, ConfirmSelectorGradientTV tvCancel, ConfirmSelectorGradientTV confirmFirst, MarqueeTextView tvCurBalanceValue, MarqueeTextView tvWithdrawalValue) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.confirmSecond = confirmSecond;
        this.tvAccount = tvAccount;
        this.tvAccountName = tvAccountName;
        this.tvBalanceValue = tvBalanceValue;
        this.tvCancel = tvCancel;
        this.confirmFirst = confirmFirst;
        this.tvCurBalanceValue = tvCurBalanceValue;
        this.tvWithdrawalValue = tvWithdrawalValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
