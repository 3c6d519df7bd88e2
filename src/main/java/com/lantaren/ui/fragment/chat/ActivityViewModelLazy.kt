/*
 * Lazily fetches FloatingWindowViewModel from the hosting LantaRenActivity's ViewModelStore, so
 * the activity and its fragments share it. On the first read it wires the view model to the
 * activity's serviceBinder through ActivityBindLambda1 under the activity's lifecycle. Later reads
 * return the cached field without touching the provider or adding observers.
 */
package com.lantaren.ui.fragment.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import lantaren.binding.BoundServiceBase
import lantaren.binding.FunctionObserver
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.FloatingWindowViewModel

class ActivityViewModelLazy(
    val fragment: Fragment
) : Lazy<BoundServiceBase> {

    var viewModel : BoundServiceBase? = null

    override val value: BoundServiceBase
        get() {
            // This runs on every read, so reading value after the fragment detaches throws even
            // when the view model is already cached.
            val activity = fragment.requireActivity() as LantaRenActivity
            var viewModel = viewModel
            if (viewModel == null) {
                viewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(FloatingWindowViewModel::class.java)

                activity.viewModel.serviceBinder.observe(
                    activity,
                    FunctionObserver(ActivityBindLambda1(viewModel))
                )

                this.viewModel = viewModel
            }
            return viewModel
        }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
