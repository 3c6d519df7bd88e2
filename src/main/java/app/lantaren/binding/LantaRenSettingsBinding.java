/*
 * Holds a settings form's views: one EditText input, one ConfirmSelectorGradientTV confirm button
 * and nineteen TextViews under a ConstraintLayout root. The caller finds every view and passes it
 * to the constructor. The field list and the constructor use different orders, so match arguments
 * by the constructor, not by the declarations.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class LantaRenSettingsBinding implements ViewBinding {
    public final TextView amountText;
    public final TextView confirmText;
    public final ConfirmSelectorGradientTV confirmButton;
    public final TextView dateText;
    public final TextView depositText;
    public final EditText inputField;
    public final TextView labelText;
    public final TextView nameText;
    public final TextView noticeText;
    public final TextView priceText;
    public final TextView remarkText;
    public final TextView ruleText;
    public final ConstraintLayout root;
    public final TextView stateText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView tipText;
    public final TextView unitText;
    public final TextView valueText;

    public final TextView extraText;

    public final TextView footerText;

    /**
     * With nineteen parameters typed TextView, swapping any two still compiles and silently binds
     * the wrong view. Check every argument against this order when calling the constructor or
     * adding a field.
     */
    public LantaRenSettingsBinding(
            ConstraintLayout root,
            TextView titleText, TextView subtitleText,
            TextView labelText, TextView valueText, EditText inputField,
            TextView noticeText, TextView ruleText, TextView confirmText,
            TextView priceText, TextView amountText, ConfirmSelectorGradientTV confirmButton, TextView depositText,
            TextView dateText, TextView tipText, TextView timeText, TextView nameText,
            TextView unitText, TextView stateText, TextView remarkText, TextView footerText, TextView extraText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        // inputField is the only field typed EditText, so it is the one place editable text is
        // read from.
        this.inputField = inputField;
        this.noticeText = noticeText;
        this.ruleText = ruleText;
        this.confirmText = confirmText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.confirmButton = confirmButton;
        this.depositText = depositText;
        this.dateText = dateText;
        this.tipText = tipText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.unitText = unitText;
        this.stateText = stateText;
        this.remarkText = remarkText;
        // footerText is taken before extraText here, the reverse of their field declarations.
        this.footerText = footerText;
        this.extraText = extraText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
