/*
 * Lazily yields the host activity's view-model store; requireActivity throws if the fragment is
 * not attached.
 */
package com.lantaren.ui.dialog.lantaren

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
