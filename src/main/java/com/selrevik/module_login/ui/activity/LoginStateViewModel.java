package com.selrevik.module_login.ui.activity;

import androidx.lifecycle.abclabja_2;

import com.example.common.basemvvm.DisposableViewModel;

import java.util.List;

/**
 * Holds the message text and the account list that the login screen reads.
 */
public final class LoginStateViewModel extends DisposableViewModel {
    public final abclabja_2<String> message = new abclabja_2<>();
    public final abclabja_2<List<String>> accounts = new abclabja_2<>();
}
