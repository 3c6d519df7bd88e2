package com.selrevik.module_main.ui.fragment;

import talnebex.ChatInputBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the input's checkBox enabled only while the text holds at least one character. A null or
 * empty Editable disables it.
 */
public final class InputTextWatcher implements TextWatcher {
    public final BasisChatp2pFragment fragment;

    public InputTextWatcher(BasisChatp2pFragment fragment) {
        this.fragment = fragment;
    }

    /** Set by the second constructor: a label enabled only while the text is non-empty. */
    public TextView submitView;

    public int type;

    /** For screens without the chat input (type 0: the invite code input and its submit label). */
    public InputTextWatcher(TextView submitView, int type) {
        this.fragment = null;
        this.submitView = submitView;
        this.type = type;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (fragment == null) {
            submitView.setEnabled(editable != null && editable.length() > 0);
            return;
        }
        // The fragment's binding must be a ChatInputBinding, or this cast throws.
        ChatInputBinding chatInput = (ChatInputBinding) fragment.getBinding();

        boolean b = editable != null && editable.length() > 0;

        chatInput.checkBox.setEnabled(b);
    }
}
