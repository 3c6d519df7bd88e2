/*
 * Lazily fetches LantaRenGiftViewModel from the hosting LantaRenActivity's ViewModelStore. On the
 * first read only, it subscribes that view model to the activity's serviceBinder through
 * ActivityBindLambda2, so it binds and unbinds as the session changes. The observer follows the
 * activity's lifecycle, not the fragment's, and later reads return the cached field.
 */
package com.lantaren.ui.fragment.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import lantaren.binding.BoundServiceBase
import lantaren.binding.FunctionObserver
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

/**
 * Caches the activity-scoped LantaRenGiftViewModel, so fragments of the same activity share one
 * instance.
 */
class ActivityGiftViewModelLazy(
    val fragment: Fragment
) : Lazy<BoundServiceBase> {

    var viewModel : BoundServiceBase? = null

    override val value: BoundServiceBase
        get() {
            val activity = fragment.requireActivity() as LantaRenActivity
            var viewModel = viewModel
            if (viewModel == null) {
                viewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(LantaRenGiftViewModel::class.java)

                activity.viewModel.serviceBinder.observe(
                    activity,
                    FunctionObserver(ActivityBindLambda2(viewModel))
                )

                // The field is written only after the observer is registered, so a non-null cache
                // means the subscription already exists and none is added again.
                this.viewModel = viewModel
            }
            return viewModel
        }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
