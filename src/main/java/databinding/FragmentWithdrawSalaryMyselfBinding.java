/*
 * Holds a ConstraintLayout root with an EditText, a FlexboxLayout, three TextViews and a plain
 * View, all stored as given by the constructor. Nothing is looked up or validated here, and
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class FragmentWithdrawSalaryMyselfBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText inputField;
    public final FlexboxLayout tagLayout;
    public final TextView countText;
    public final TextView hintText;
    public final TextView sendText;
    public final View dividerView;

    /**
     * The three TextView parameters share a type, so passing them out of order compiles and swaps
     * countText, hintText and sendText.
     */
    public FragmentWithdrawSalaryMyselfBinding(ConstraintLayout rootView, EditText inputField, FlexboxLayout tagLayout, TextView countText, TextView hintText, TextView sendText, View dividerView) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.tagLayout = tagLayout;
        this.countText = countText;
        this.hintText = hintText;
        this.sendText = sendText;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
