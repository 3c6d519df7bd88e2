/*
 * Holds the views of the salary-withdrawal bank-details fragment, mostly TextViews plus an
 * EditText and a ConfirmSelectorGradientTV confirm button. The constructor takes the root and
 * twenty-one child views by position and stores each in a public final field. The twenty-second
 * field, inputField, is filled from the nameText argument rather than from a parameter of its own.
 */
package databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class VoiceroomFragmentWithdrawSalaryMyselfBankBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView timeText;
    public final TextView noticeText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final EditText nameText;
    public final TextView confirmText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView postCodeLabel;
    public final TextView titleText;
    public final ConfirmSelectorGradientTV confirmButton;
    public final TextView countryLabel;
    public final TextView priceText;
    public final TextView footerText;
    public final TextView ruleText;
    public final TextView ibanLabel;
    public final TextView depositText;
    public final TextView tipText;
    public final TextView remarkText;
    public final TextView stateText;
    public final TextView tvPostcodeRequired;
    /**
     * Not a constructor parameter; it refers to the same EditText as nameText, so text, listeners
     * or focus set through one name apply to the other.
     */
    public final EditText inputField;

    /**
     * Many of these positional parameters share the TextView type, so the compiler cannot catch
     * two swapped arguments. Keep the call order matched to this list.
     */
    public VoiceroomFragmentWithdrawSalaryMyselfBankBinding(ConstraintLayout rootView, TextView timeText, TextView noticeText, TextView subtitleText, TextView amountText, EditText nameText, TextView confirmText, TextView valueText, TextView labelText, TextView postCodeLabel, TextView titleText, ConfirmSelectorGradientTV confirmButton, TextView countryLabel, TextView priceText, TextView footerText, TextView ruleText, TextView ibanLabel, TextView depositText, TextView tipText, TextView remarkText, TextView stateText, TextView tvPostcodeRequired) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.noticeText = noticeText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.nameText = nameText;
        this.confirmText = confirmText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.postCodeLabel = postCodeLabel;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.countryLabel = countryLabel;
        this.priceText = priceText;
        this.footerText = footerText;
        this.ruleText = ruleText;
        this.ibanLabel = ibanLabel;
        this.depositText = depositText;
        this.tipText = tipText;
        this.remarkText = remarkText;
        this.stateText = stateText;
        this.tvPostcodeRequired = tvPostcodeRequired;
        // Assigned from the same argument as nameText, which keeps the two fields pointing at one
        // view for the life of the object.
        this.inputField = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
