/*
 * Groups the views of a scrolling input form, together with a nested TitleBarBinding, into final
 * fields filled once by the constructor. getRoot returns only the outer ConstraintLayout; the
 * nested binding's views are reached through its own fields, not through this class.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.TitleBarBinding;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class FormBinding implements ViewBinding {

    public final EditText contentInput;
    public final ConstraintLayout rootLayout;
    public final EditText priceInput;
    public final TextView hintText;
    public final EditText titleInput;
    public final AppCompatSpinner typeSpinner;
    public final NestedScrollView scrollContainer;
    public final TextView counterText;
    public final ConfirmSelectorGradientTV confirmButton;
    public final TextView noticeText;
    public final GridLayout tagGrid;
    /**
     * A ViewBinding rather than a View, so its views are reached through its own fields and not
     * through getRoot here.
     */
    public final TitleBarBinding binding;

    /**
     * Three EditTexts and three TextViews are passed by position, so a caller that swaps
     * titleInput and priceInput still compiles and wires each field to the other's view.
     */
    public FormBinding(final ConstraintLayout rootLayout, final TitleBarBinding binding, final EditText titleInput, final EditText contentInput, final EditText priceInput, final GridLayout tagGrid, final NestedScrollView scrollContainer, final AppCompatSpinner typeSpinner, final ConfirmSelectorGradientTV confirmButton, final TextView hintText, final TextView noticeText, final TextView counterText) {
        super();
        this.rootLayout = rootLayout;
        this.binding = binding;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.priceInput = priceInput;
        this.tagGrid = tagGrid;
        this.scrollContainer = scrollContainer;
        this.typeSpinner = typeSpinner;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.noticeText = noticeText;
        this.counterText = counterText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
