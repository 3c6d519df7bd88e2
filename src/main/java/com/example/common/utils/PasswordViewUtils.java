/*
 * Helpers for password fields. applyInputFilter makes a TextInputFilter the field's only input
 * filter, replacing any earlier filters. bindPasswordToggle starts the field masked, sets the icon
 * unselected, and toggles visibility through PasswordToggleListener on each icon click.
 */
package com.example.common.utils;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordViewUtils {

    public static final void applyInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{ new TextInputFilter(0) });
    }

    public static final void bindPasswordToggle(EditText editText,ImageView view) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        view.setSelected(false);
        view.setOnClickListener(new PasswordToggleListener(editText,view));
    }
}
