package prirafen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.fragment.game.baishun.jsinterface.js2native.SyncMicSeatInfoActionViewModelObserver
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.fragment.chat.FunctionObserverAdapter

/**
 * The view model is resolved from the activity's store, so every fragment using this gets the same
 * LantaRenMicViewModel.
 */
internal class LazyActivityViewModel(private val fragment: Fragment) :
  Lazy<LantaRenMicViewModel> {
  private var viewModel: LantaRenMicViewModel? = null
  override val value: LantaRenMicViewModel
    get() {
      // This throws if the fragment is detached or its activity is not a LantaRenActivity.
      val activity = fragment.requireActivity() as LantaRenActivity
      return viewModel ?: ViewModelProvider(
        activity.viewModelStore,
        activity.defaultViewModelProviderFactory,
      )[LantaRenMicViewModel::class.java].also {
        // The observer is added once per delegate instance, on its first access.
        activity.viewModel.serviceBinder.observe(activity, FunctionObserverAdapter(SyncMicSeatInfoActionViewModelObserver(it)))
        viewModel = it
      }
    }

  override fun isInitialized() = throw NullPointerException()
}
