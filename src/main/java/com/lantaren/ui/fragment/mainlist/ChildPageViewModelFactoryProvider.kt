/*
 * Lazily supplies the host activity's default ViewModel factory, typed as Any, whenever invoked.
 */
package com.lantaren.ui.fragment.mainlist

import androidx.fragment.app.Fragment

internal class ChildPageViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
