/*
 * Click handler that flips the eye icon's selected state and shows the password as plain text
 * while the icon is selected, masked otherwise.
 */
package com.example.common.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggleListener implements View.OnClickListener {
    public final ImageView eyeIcon;
    public final EditText passwordInput;

    public PasswordToggleListener(EditText editText, ImageView imageView) {
        this.eyeIcon = imageView;
        this.passwordInput = editText;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.passwordInput;
        View toggle = this.eyeIcon;
        toggle.setSelected(!toggle.isSelected());
        editText.setTransformationMethod(toggle.isSelected() ? null : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the display mode changes.
        editText.setSelection(editText.getText().length());
    }
}
