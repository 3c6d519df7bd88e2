package com.lantaren.base;

import androidx.lifecycle.abwutrim_2;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends abwutrim_2 {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Disposes every subscription in disposables. The check skips a repeat dispose.
     */
    @Override
    public void abvqxjzf() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
