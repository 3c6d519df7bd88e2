package com.lantaren.ui.dialog.lucky_bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lucky_bag.OpenLuckBagViewModel

/**
 * Lazily creates the fragment's [OpenLuckBagViewModel] and keeps it bound to the
 * voice room service published by the hosting [LantaRenActivity].
 */
class LuckBagViewModelDelegate(
    private val fragment: Fragment
) : Lazy<OpenLuckBagViewModel> {
    private var viewModel: OpenLuckBagViewModel? = null
    override val value: OpenLuckBagViewModel
        get() {
            // Runs before the cache check, so every access needs a LantaRenActivity host, not
            // only the first.
            val activity = fragment.requireActivity() as LantaRenActivity
            viewModel?.let { return it }
            return ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)
                .get(OpenLuckBagViewModel::class.java).also {
                    val owner = activity.viewModel.serviceBinder
                    // Tied to the view lifecycle, so the first access must come after the view
                    // exists; a null binder unbinds.
                    owner.observe(fragment.viewLifecycleOwner) { binder ->
                        if (binder == null) {
                            it.unbind()
                        } else {
                            it.bind(binder)
                        }
                    }
                    viewModel = it
                }
        }

    override fun isInitialized(): Boolean = viewModel != null

}
