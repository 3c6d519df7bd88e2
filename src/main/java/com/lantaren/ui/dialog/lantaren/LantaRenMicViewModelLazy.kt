package com.lantaren.ui.dialog.lantaren

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel

private class LantaRenMicViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenMicViewModel> {
    private var cached: LantaRenMicViewModel? = null

    override val value: LantaRenMicViewModel
        get() {
            // The cast requires the host activity to be a LantaRenActivity; any other host throws
            // ClassCastException.
            val fragmentActivity: LantaRenActivity = fragment.requireActivity() as LantaRenActivity

            // Scoped to the activity, bound to the activity's service binder
            val viewModel = cached ?: ViewModelProvider(
                fragmentActivity.viewModelStore,
                fragmentActivity.defaultViewModelProviderFactory
            ).get(LantaRenMicViewModel::class.java).also {
                // The activity is the lifecycle owner here, so binding updates follow the
                // activity, matching the model's activity scope, not the fragment's.
                fragmentActivity.viewModel.serviceBinder.observe(fragmentActivity, ActivityBinderCallback(it)::invoke)
                // Cached per lazy instance, so each lazy adds its observer only on its first read.
                cached = it
            }
            return viewModel
        }

    // Not supported for this lazy
    override fun isInitialized(): Boolean = throw NullPointerException()

}
