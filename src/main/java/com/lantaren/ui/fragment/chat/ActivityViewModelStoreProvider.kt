/*
 * Resolves the activity's ViewModelStore on each call and throws IllegalStateException if the
 * fragment is detached at that moment.
 */
package com.lantaren.ui.fragment.chat

import androidx.fragment.app.Fragment

/**
 * Supplies the hosting activity's ViewModelStore.
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : (() -> androidx.lifecycle.ViewModelStore) {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
