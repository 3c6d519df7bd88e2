package com.lantaren.ui.dialog.lantaren

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.RoomUserInfoViewModelV2

internal class RoomUserInfoViewModelLazy(private val fragment: Fragment) : Lazy<RoomUserInfoViewModelV2> {
    private var cached: RoomUserInfoViewModelV2? = null

    override val value: RoomUserInfoViewModelV2
        get() {
            // The cast requires the host activity to be a LantaRenActivity; any other host throws
            // ClassCastException.
            val fragmentActivity: LantaRenActivity = fragment.requireActivity() as LantaRenActivity
            // Scoped to the fragment, bound to the activity's service binder
            val viewModel = cached ?: ViewModelProvider(
                fragment.viewModelStore,
                fragment.defaultViewModelProviderFactory
            ).get(RoomUserInfoViewModelV2::class.java).also {
                // Observing with viewLifecycleOwner means the first read must happen while the
                // fragment view exists, and binding updates stop when that view is destroyed.
                fragmentActivity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner, BinderCallback(it)::invoke)
                // Caching makes later reads skip this block, so the observer is added only once.
                cached = it
            }
            return viewModel
        }

    // Not supported for this lazy
    override fun isInitialized(): Boolean = throw NullPointerException()
}
