/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws when the
 * fragment is detached.
 */
package com.lantaren.ui.fragment.mainlist

import androidx.fragment.app.Fragment

internal class ChildPageViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().viewModelStore
}
