/*
 * Groups a form's views under a ConstraintLayout root: two EditText inputs, an included title bar
 * kept as its own TitleBarBinding, a ConfirmSelectorGradientTV, one TextView and six plain Views.
 * Every field is final and set once by the constructor, which stores the arguments in order and
 * validates none.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TitleBarBinding;

import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class ConfirmInputBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText inputField1;
    public final EditText inputField2;
    /**
     * The include is kept as a binding rather than a View, so the title bar's children are reached
     * through includeBinding, not through root.
     */
    public final TitleBarBinding includeBinding;
    public final ConfirmSelectorGradientTV confirmSelector;
    public final TextView textView;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;

    /**
     * The six View parameters share one type, so swapping two of them compiles but binds the wrong
     * view to each field.
     */
    public ConfirmInputBinding(ConstraintLayout root, EditText inputField1, EditText inputField2, TitleBarBinding includeBinding, ConfirmSelectorGradientTV confirmSelector, TextView textView, View view1, View view2, View view3, View view4, View view5, View view6) {
        this.root = root;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.includeBinding = includeBinding;
        this.confirmSelector = confirmSelector;
        this.textView = textView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
