/*
 * Puts the current player on the first free game seat. When the action runs, it scans the room's
 * mic list for a seat flagged as a game mic that has no user. It then asks the activity-scoped mic
 * view model for permission to take that seat. The view model comes from a delegate that, once per
 * activity, feeds the room's service binder into it.
 */
package com.lantaren.ui.fragment.game.sud.sudAction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Collections
import java.util.WeakHashMap
import sudgame.SudPlayerAction
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel

class SudGameAutoUpMicAction : SudPlayerAction() {
    override fun execute(params: String?) {
        // Nothing happens if the model or fragment reference has been cleared, or if the mic list
        // holds no value.
        modelRef?.get()?.let { vr->
            vr.micList?.value?.let { list ->
                val freeMic = list.firstOrNull {
                    // The flag match is exact and case-sensitive, and when no seat qualifies no
                    // request is made.
                    it.gameMic == "YES" && it.user == null
                }
                freeMic?.let {
                    fragmentRef?.get()?.let { fragment ->
                        val micViewModel by AutoUpMicViewModelLazy(fragment)
                        micViewModel.requestMicPermission(it.micSeatPosition, fragment)
                    }
                }
            }
        }
    }

    // Activity-scoped mic view model, created once and bound to the activity's room state.
    private class AutoUpMicViewModelLazy(
        private val fragment: Fragment
    ) : Lazy<LantaRenMicViewModel> {
        private var cachedViewModel: LantaRenMicViewModel? = null

        private companion object {
            val observedActivities: MutableSet<LantaRenActivity> =
                Collections.newSetFromMap(WeakHashMap<LantaRenActivity, Boolean>())
        }

        override fun isInitialized() = throw NullPointerException()

        override val value: LantaRenMicViewModel
            get() {
                // requireActivity throws if the fragment is detached, and the cast fails unless
                // the host is a LantaRenActivity.
                val activity = fragment.requireActivity() as LantaRenActivity
                cachedViewModel?.let { return it }
                val vm = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(LantaRenMicViewModel::class.java)
                if (observedActivities.add(activity)) {
                    activity.viewModel.serviceBinder.observe(activity) { if (it == null) vm.unbind() else vm.bind(it) }
                }
                cachedViewModel = vm
                return vm
            }
    }
}
