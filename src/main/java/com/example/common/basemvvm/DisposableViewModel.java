/*
 * Holds one CompositeDisposable that subclasses add Rx subscriptions to, and disposes all of them
 * when the ViewModel is cleared.
 */
package com.example.common.basemvvm;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCleared() {
        // The isDisposed check keeps a repeat clear from disposing twice.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

}
