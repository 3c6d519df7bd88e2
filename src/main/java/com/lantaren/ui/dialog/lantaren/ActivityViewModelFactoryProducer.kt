/*
 * Supplies the host activity's default view-model factory when invoked; requireActivity throws if
 * the fragment is not attached.
 */
package com.lantaren.ui.dialog.lantaren

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
