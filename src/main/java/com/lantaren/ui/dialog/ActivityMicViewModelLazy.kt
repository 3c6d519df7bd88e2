/*
 * Gives a fragment the mic view model that belongs to its host activity, creating it once and
 * caching it. On that first access it also keeps the model bound to the activity's service binder
 * for as long as the fragment's lifecycle allows.
 */
package com.lantaren.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel

internal class ActivityMicViewModelLazy(private val fragment: Fragment): Lazy<LantaRenMicViewModel> {

    private var cachedViewModel: LantaRenMicViewModel? = null


    override val value: LantaRenMicViewModel
        get() {
            // The cast runs on every read of value, so the host activity must be a
            // LantaRenActivity and the fragment must be attached, or the read throws.
            val activity = fragment.requireActivity() as LantaRenActivity
            if (cachedViewModel == null) {
                // The model lives in the activity's store, so every fragment that uses this
                // delegate in the same activity gets the same instance.
                val micViewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
                    .get(LantaRenMicViewModel::class.java)
                // Tied to this fragment's lifecycle; a null binder means the service disconnected.
                activity.viewModel.serviceBinder.observe(fragment) { binder ->
                    if (binder == null) micViewModel.unbind()
                    else micViewModel.bind(binder)
                }
                // Caching the model means the binder observer is registered only on the first
                // access, not on every read.
                cachedViewModel = micViewModel
            }
            return cachedViewModel!!
        }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
