package lantaren.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenFuncViewModel
import lantaren.binding.BoundServiceBase
import com.lantaren.ui.fragment.chat.FunctionObserverAdapter

/**
 * Lazily creates the dialog's [LantaRenFuncViewModel] and keeps it bound to
 * the voice room service session published by the hosting [LantaRenActivity].
 */
class LantaRenViewModelLazy(
    private val fragment: Fragment,
) : Lazy<BoundServiceBase> {
    private var cached: BoundServiceBase? = null

    override val value: BoundServiceBase
        get() {
            // Runs before the cache check, so every read needs the fragment attached to a
            // LantaRenActivity, or requireActivity or the cast throws.
            val activity = fragment.requireActivity() as LantaRenActivity
            val cached = this.cached
            if (cached != null) return cached

            val viewModelStore = fragment.viewModelStore
            val store = viewModelStore
            val factory = ScreenHelpers.defaultViewModelFactory(store, "viewModelStore", fragment, "defaultViewModelProviderFactory")

            // The session observer is added only on first creation and is tied to the view
            // lifecycle, so it stops when the view is destroyed.
            return ViewModelProvider(
                store, factory
            )[LantaRenFuncViewModel::class.java].also { viewModel ->
                activity.viewModel.serviceBinder.observe(
                    fragment.viewLifecycleOwner, FunctionObserverAdapter(
                        RoomSessionObserver(viewModel)
                    )
                )
                this.cached = viewModel
            }
        }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
