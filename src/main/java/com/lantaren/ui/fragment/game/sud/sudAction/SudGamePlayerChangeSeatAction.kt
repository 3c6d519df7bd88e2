/*
 * Follows a seat change reported by the game. The JSON params are parsed into a seat change, and
 * when it moves this fragment's own seat, the fragment's stored seat is updated and mic permission
 * for the new seat is requested. Each delegate class keeps its own activity set, so this action
 * and the auto-up action each register one binder observer per activity.
 */
package com.lantaren.ui.fragment.game.sud.sudAction

import sudmodel.SeatChangeInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import sudgame.SudPlayerAction
import com.blankj.utilcode.util.GsonUtils
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import java.util.Collections
import java.util.WeakHashMap

class SudGamePlayerChangeSeatAction : SudPlayerAction() {

    override fun execute(params: String?) {
        // Blank or unparsable params yield null, and the action then does nothing.
        val info = if (!params.isNullOrBlank()) {
            try {
                GsonUtils.fromJson(params, SeatChangeInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        info?.let {
            fragmentRef?.get()?.let { fragment ->
                val micViewModel by ChangeSeatMicViewModelLazy(fragment)
                val currentSeat = fragment.lastSeatIndex
                // With lastSeatIndex 2 and an event from seat 2 to seat 5, the stored seat becomes
                // 5 and permission is requested for 5. An event from seat 3, or one that stays on
                // seat 2, is ignored.
                if (currentSeat == it.seatIndex && currentSeat != it.newSeatIndex) {
                    it.newSeatIndex?.toInt()?.let { newSeat ->
                        fragmentRef?.get()?.lastSeatIndex = newSeat
                        micViewModel.requestMicPermission(newSeat, fragment)
                    }
                }
            }
        }
    }

    // Activity-scoped mic view model, created once and bound to the activity's room state.
    private class ChangeSeatMicViewModelLazy(
        private val fragment: Fragment
    ) : Lazy<LantaRenMicViewModel> {
        private var cachedViewModel: LantaRenMicViewModel? = null

        private companion object {
            // Activities whose room state already feeds the mic view model.
            val observedActivities: MutableSet<LantaRenActivity> =
                Collections.newSetFromMap(WeakHashMap<LantaRenActivity, Boolean>())
        }

        override fun isInitialized() = throw NullPointerException()

        override val value: LantaRenMicViewModel
            get() {
                val activity = fragment.requireActivity() as LantaRenActivity
                // The activity is resolved before the cache check, so a detached fragment throws
                // even when a view model is already cached.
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
