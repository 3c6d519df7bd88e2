package com.lantaren.ui.dialog.giftDialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel

/**
 * Hands the fragment the LantaRenGiftViewModel held in the hosting LantaRenActivity's store, so
 * it shares the activity's instance rather than owning one.
 */
class ActivityViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenGiftViewModel> {
    private var cachedViewModel: LantaRenGiftViewModel? = null
    override val value: LantaRenGiftViewModel
        get() {
            // Evaluated on every access, even when cached, so a detached fragment or a different
            // host activity throws here.
            val activityViewModelStoreOwner = fragment.requireActivity() as LantaRenActivity
            return cachedViewModel ?: createViewModel(activityViewModelStoreOwner).also {
                cachedViewModel = it
            }
        }

    // Not supported: always throws.
    override fun isInitialized(): Boolean = throw NullPointerException()

    private fun createViewModel(activity: LantaRenActivity): LantaRenGiftViewModel {
        val owner = fragment
        val viewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
            .get(LantaRenGiftViewModel::class.java)
        // Runs once per lazy instance, bound to the fragment's lifecycle rather than the
        // activity's.
        activity.viewModel.serviceBinder.observe(owner, RoomServiceBinder1(viewModel)::invoke)
        return viewModel
    }
}
