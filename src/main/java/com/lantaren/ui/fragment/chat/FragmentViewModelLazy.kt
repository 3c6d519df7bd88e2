/*
 * Lazily fetches a ChatFragmentViewModel scoped to the fragment's own ViewModelStore. On the first
 * read it subscribes that view model to the activity's serviceBinder through FragmentBindLambda.
 * Unlike the activity-scoped lazies, this observer follows the fragment's view lifecycle.
 */
package com.lantaren.ui.fragment.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import lantaren.binding.BoundServiceBase
import lantaren.binding.FunctionObserver
import com.lantaren.ui.viewmodel.ChatFragmentViewModel
import com.lantaren.ui.activity.LantaRenActivity

class FragmentViewModelLazy(
    val fragment: Fragment
) : Lazy<BoundServiceBase> {

    var viewModel : BoundServiceBase? = null

    override val value: BoundServiceBase
        get() {
            val activity = fragment.requireActivity() as LantaRenActivity
            var viewModel = viewModel
            if (viewModel == null) {
                viewModel = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory
                ).get(ChatFragmentViewModel::class.java)

                activity.viewModel.serviceBinder.observe(
                    fragment.viewLifecycleOwner,
                    FunctionObserver(FragmentBindLambda(viewModel))
                )

                this.viewModel = viewModel
            }
            return viewModel
        }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
