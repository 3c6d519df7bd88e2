/*
 * Tints the chat send icon white whenever the input holds at least one character, and removes the
 * tint once it is empty; the other two TextWatcher hooks do nothing.
 */
package com.selrevik.module_main.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;


public final class ChatInputTextWatcher implements TextWatcher {
    public final Chatp2pActivity activity;

    public ChatInputTextWatcher(Chatp2pActivity chatp2pActivity) {
        this.activity = chatp2pActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A null editable counts as empty, so the icon falls back to its untinted look.
        if (editable == null || editable.length() <= 0) {
            this.activity.mBinding.ivSendText.clearColorFilter();
        } else {
            this.activity.mBinding.ivSendText.setColorFilter(Color.parseColor("#FFFFFF"));
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
