package com.selrevik.module_main.ui.fragment;

import talnebex.ChatInputBinding;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the input's checkBox enabled only while the text holds at least one character. A null or
 * empty Editable disables it.
 */
public final class InputTextWatcher implements TextWatcher {
    public final BasisChatp2pFragment fragment;

    public InputTextWatcher(BasisChatp2pFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The fragment's binding must be a ChatInputBinding, or this cast throws.
        ChatInputBinding chatInput = (ChatInputBinding) fragment.getBinding();

        boolean b = editable != null && editable.length() > 0;

        chatInput.checkBox.setEnabled(b);
    }
}
