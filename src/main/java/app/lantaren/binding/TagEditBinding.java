/*
 * Inflates a form layout and binds its root, an edit field, a flexbox container, three text views
 * and a plain divider view. inflate looks up all six children first and then rejects any missing
 * one with a single shared message, instead of stopping at each lookup.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.google.android.flexbox.FlexboxLayout;

public final class TagEditBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText inputField;
    public final FlexboxLayout tagContainer;

    public final TextView hintText;
    public final TextView titleText;
    public final TextView actionText;
    public final View divider;

    /**
     * Parameters bind by position; hintText, titleText and actionText are all TextView, so
     * swapping two of them compiles.
     */
    public TagEditBinding(ConstraintLayout rootView, EditText inputField, FlexboxLayout tagContainer, TextView hintText, TextView titleText, TextView actionText, View divider) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.tagContainer = tagContainer;
        this.hintText = hintText;
        this.titleText = titleText;
        this.actionText = actionText;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The salary-withdraw form (lantaren_fragment_withdraw_salary_myself): amount input, channel tags, all-balance, balance and rules texts. */
    public static TagEditBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not turned into layout
        // parameters until the view is added somewhere.
        View view = inflater.inflate(R.layout.lantaren_fragment_withdraw_salary_myself, null, false);
        EditText inputField = view.findViewById(R.id.et_salary_amount);
        FlexboxLayout tagContainer = view.findViewById(R.id.payment_layout);
        TextView hintText = view.findViewById(R.id.tv_all_balance);
        TextView titleText = view.findViewById(R.id.tv_salary_balance);
        TextView actionText = view.findViewById(R.id.tv_salary_extraction_rules);
        View divider = view.findViewById(R.id.lantarenView11);
        // The message does not say which of the six lookups came back null, so a failure has to be
        // traced by checking each id in turn.
        if (inputField == null || tagContainer == null || hintText == null || titleText == null || actionText == null || divider == null) {
            throw new NullPointerException("Missing required view in lantaren_fragment_withdraw_salary_myself");
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new TagEditBinding((ConstraintLayout) view, inputField, tagContainer, hintText, titleText, actionText, divider);
    }
}
