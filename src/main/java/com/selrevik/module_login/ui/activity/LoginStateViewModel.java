package com.selrevik.module_login.ui.activity;

import androidx.lifecycle.MutableLiveData;

import com.example.common.basemvvm.DisposableViewModel;

import java.util.List;

/**
 * Holds the message text and the account list that the login screen reads, and the country picked
 * from that list.
 */
public final class LoginStateViewModel extends DisposableViewModel {
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<List<String>> accounts = new MutableLiveData<>();
    public final MutableLiveData<String> selectedCountry = new MutableLiveData<>();
}
