package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class VoiceroomFragmentWithdrawSalaryMyselfBankBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView timeText;
    public final TextView noticeText;
    public final TextView ibanLabel;
    public final TextView subtitleText;
    public final EditText amountText;
    public final TextView postCodeLabel;
    public final TextView confirmText;
    public final TextView valueText;
    public final TextView countryLabel;
    public final TextView nameText;
    public final ConfirmSelectorGradientTV tipText;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView footerText;
    public final TextView ruleText;
    public final TextView depositText;
    public final TextView remarkText;
    public final TextView confirmButton;
    public final TextView stateText;
    public final TextView tvPostcodeRequired;
    public final EditText inputField;

    public VoiceroomFragmentWithdrawSalaryMyselfBankBinding(ConstraintLayout rootView, TextView timeText, TextView noticeText, TextView ibanLabel, TextView subtitleText, EditText amountText, TextView postCodeLabel, TextView confirmText, TextView valueText, TextView countryLabel, TextView nameText, ConfirmSelectorGradientTV tipText, TextView labelText, TextView titleText, TextView priceText, TextView footerText, TextView ruleText, TextView depositText, TextView remarkText, TextView confirmButton, TextView stateText, TextView tvPostcodeRequired) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.noticeText = noticeText;
        this.ibanLabel = ibanLabel;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.postCodeLabel = postCodeLabel;
        this.confirmText = confirmText;
        this.valueText = valueText;
        this.countryLabel = countryLabel;
        this.nameText = nameText;
        this.tipText = tipText;
        this.labelText = labelText;
        this.titleText = titleText;
        this.priceText = priceText;
        this.footerText = footerText;
        this.ruleText = ruleText;
        this.depositText = depositText;
        this.remarkText = remarkText;
        this.confirmButton = confirmButton;
        this.stateText = stateText;
        this.tvPostcodeRequired = tvPostcodeRequired;
        this.inputField = amountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
