/*
 * Supplies the lucky-bag list view model lazily. The first read of value creates it from the
 * fragment's own ViewModelStore. That same read starts observing the hosting LantaRenActivity's
 * service binder, binding the view model to each non-null binder and unbinding it on null. Later
 * reads return the cached instance without adding another observer.
 */
package com.lantaren.ui.dialog.lucky_bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lucky_bag.LuckyBagListViewModel

/**
 * Creates the fragment-scoped [LuckyBagListViewModel] once and keeps it bound to the
 * voice room service of the hosting [LantaRenActivity].
 */
class LuckyBagViewModelLazy(private val fragment: Fragment) :
    Lazy<LuckyBagListViewModel> {
    private var cachedViewModel: LuckyBagListViewModel? = null

    override val value: LuckyBagListViewModel
        get() {
            // requireActivity and the cast run on every read, so value may only be read while the
            // fragment is attached to a LantaRenActivity.
            val activity = fragment.requireActivity() as LantaRenActivity

            var viewModel = cachedViewModel
            if (viewModel == null) {
                val createdViewModel =
                    ViewModelProvider(
                        fragment.viewModelStore,
                        fragment.defaultViewModelProviderFactory,
                    )[LuckyBagListViewModel::class.java]

                // Observing with viewLifecycleOwner means the first read must happen after the
                // fragment's view exists; the binder observation then ends when that view is
                // destroyed.
                activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) { binder ->
                    if (binder == null) {
                        createdViewModel.unbind()
                    } else {
                        createdViewModel.bind(binder)
                    }
                }

                cachedViewModel = createdViewModel
                viewModel = createdViewModel
            }

            return viewModel
        }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
