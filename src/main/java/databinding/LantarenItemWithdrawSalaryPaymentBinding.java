/*
 * Binds a payment row: inflate creates the layout unattached, and bind finds the icon and then the
 * name label below its ConstraintLayout root. The lookups nest, so the name is searched only once
 * the icon has been found. id is advanced just before each search.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

/** One payment channel of the withdraw-salary screens (lantaren_item_withdraw_salary_payment): icon and name. */
public final class LantarenItemWithdrawSalaryPaymentBinding implements ViewBinding {
    public final ConstraintLayout itemLayout;
    public final ImageView icon;
    public final TextView name;
    /**
     * Same TextView as name; both fields always refer to one view, so a change made through either
     * shows in both.
     */
    public final TextView nameText;

    public LantarenItemWithdrawSalaryPaymentBinding(ConstraintLayout itemLayout, ImageView icon, TextView name) {
        this.itemLayout = itemLayout;
        this.icon = icon;
        this.name = name;
        this.nameText = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        return itemLayout;
    }

    /** Inflated with the parent's layout params but not attached; the caller adds the root. */
    public static LantarenItemWithdrawSalaryPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.lantaren_item_withdraw_salary_payment, parent, false));
    }

    public static LantarenItemWithdrawSalaryPaymentBinding bind(View rootView) {
        int id = R.id.imgPaymentIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.tv_payment_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                return new LantarenItemWithdrawSalaryPaymentBinding((ConstraintLayout) rootView, icon, name);
            }
        }
        // Reached when either lookup fails. id then holds imgPaymentIcon or tv_payment_name,
        // whichever was searched last, and the exception carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
