/*
 * Handles the game's join-button event by requesting a mic seat for the user. It parses the
 * message into a join bean. It then requests either the seat the game named or, when none is
 * named, the first free game seat in the mic list. The mic view model comes through a hand-built
 * Lazy, which on first access subscribes the model to the activity's service binder so it binds to
 * the room session or unbinds when that goes away. The companion WeakHashMap gives each activity
 * that subscription only once and lets entries drop as activities are collected.
 */
package com.lantaren.ui.fragment.game.sud.sudAction

import androidx.lifecycle.ViewModelProvider
import sudgame.SudPlayerAction
import com.blankj.utilcode.util.GsonUtils
import com.lantaren.ui.activity.LantaRenActivity
import sudbean.SudJoinBean
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.services.LantaRenService
import lantaren.binding.FunctionObserver
import java.util.WeakHashMap

/**
 * Handles the "mg_common_self_click_join_btn" game event.
 */
class SudPlayerClickJoinAction : SudPlayerAction() {
    override fun execute(message: String?) {
        // A missing, blank or malformed message produces null, and the elvis return below then
        // stops the action.
        val join = if (message.isNullOrBlank()) null else try {
            GsonUtils.fromJson(
                message,
                SudJoinBean::class.java,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        join ?: return

        fragmentRef?.get()?.also { fragment ->
            // Activity-scoped mic view model, bound to the room service session on first use
            val viewModelLazy = object : Lazy<LantaRenMicViewModel> {
                private var viewModel: LantaRenMicViewModel? = null
                override val value: LantaRenMicViewModel
                    get() {
                        // This runs on every access, so it throws if the fragment is detached or
                        // its activity is not a LantaRenActivity.
                        val activity = fragment.requireActivity() as LantaRenActivity
                        if (viewModel != null) return viewModel!!

                        // WeakHashMap.put returns the previous value, so only the first action for
                        // a given activity sees null and registers the observer. That observer is
                        // tied to the activity's lifecycle.
                        return ViewModelProvider(
                            activity.viewModelStore,
                            activity.defaultViewModelProviderFactory,
                        )[LantaRenMicViewModel::class.java].also { model ->
                            if (observedActivities.put(activity, true) == null) activity.viewModel.serviceBinder.observe(activity, FunctionObserver { data ->
                                if (data == null) {
                                    model.unbind()
                                } else {
                                    // The observer treats every non-null binder as a RoomSession.
                                    model.bind(data as LantaRenService.RoomSession)
                                }
                            })

                            viewModel = model
                        }
                    }

                override fun isInitialized(): Boolean = viewModel != null
            }

            // A micIndex of -1 means no seat was chosen. Any other value, such as 3, requests seat
            // 3 directly and returns without scanning the list.
            if (join.micIndex != -1) {
                viewModelLazy.value.requestMicPermission(join.micIndex, fragment)
                return
            }

            // No seat given: take the first free game seat
            val seat = viewModelLazy.value.micList.value?.firstOrNull { it.gameMic == "YES" && it.user == null }
            // The list is scanned in stored order. If seats 0 and 2 are both free game seats, seat
            // 0 is requested. A null list or no match means no request is made.
            if (seat != null) {
                viewModelLazy.value.requestMicPermission(seat.micSeatPosition, fragment)
            }
        }
    }

    private companion object {
        // Activities whose service binder already drives the mic model
        private val observedActivities = WeakHashMap<LantaRenActivity, Boolean>()
    }
}
