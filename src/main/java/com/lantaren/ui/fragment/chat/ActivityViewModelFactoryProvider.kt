/*
 * Resolves the activity's default ViewModelProvider.Factory at call time; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.lantaren.ui.fragment.chat

import androidx.fragment.app.Fragment

/**
 * Supplies the hosting activity's default ViewModelProvider.Factory.
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : (() -> androidx.lifecycle.ViewModelProvider.Factory) {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
