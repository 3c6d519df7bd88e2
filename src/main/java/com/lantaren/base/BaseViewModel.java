/*
 * ViewModel base that owns a shared Rx disposable bag and disposes it when the ViewModel is
 * cleared.
 */
package com.lantaren.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
