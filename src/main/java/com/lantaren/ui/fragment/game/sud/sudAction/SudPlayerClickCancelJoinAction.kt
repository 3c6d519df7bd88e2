/*
 * Handles the game's cancel-join event by taking the current user off the mic. It parses the
 * message only to confirm it is a valid cancel-join payload. It then has the game view model leave
 * the fragment's last seat and has the RTC service stop the mic. The activity-scoped mic view
 * model is reached through a hand-written Lazy, which on first access subscribes the model to the
 * activity's service binder so it binds and unbinds with the room session. The companion
 * WeakHashMap records which activities already have that subscription, so repeated events do not
 * stack observers.
 */
package com.lantaren.ui.fragment.game.sud.sudAction

import androidx.lifecycle.ViewModelProvider
import sudgame.SudPlayerAction
import com.blankj.utilcode.util.GsonUtils
import com.lantaren.services.RTCService
import com.lantaren.ui.activity.LantaRenActivity
import sudbean.SudCancelJoinBean
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.services.LantaRenService
import lantaren.binding.FunctionObserver
import java.util.WeakHashMap

/**
 * Handles the "mg_common_self_click_cancel_join_btn" game event.
 */
class SudPlayerClickCancelJoinAction : SudPlayerAction() {
    override fun execute(message: String?) {
        // A null, blank or unparsable message gives null and ends the action at the elvis return
        // below. After that check the parsed bean's fields are never read.
        val join = if (message.isNullOrBlank()) null else try {
            GsonUtils.fromJson(
                message,
                SudCancelJoinBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        join ?: return

        // If the weak fragment reference has been cleared, the action does nothing.
        fragmentRef?.get()?.also { fragment ->
            // Activity-scoped mic view model, bound to the room service session on first use
            val viewModelLazy = object : Lazy<LantaRenMicViewModel> {
                // This cache lives only as long as this Lazy instance. A new instance is built on
                // every execute, so the provider lookup runs once per event and returns the same
                // activity-scoped model each time.
                private var viewModel: LantaRenMicViewModel? = null

                override val value: LantaRenMicViewModel
                    get() {
                        // This runs on every access, so it throws if the fragment is detached or
                        // its activity is not a LantaRenActivity.
                        val activity = fragment.requireActivity() as LantaRenActivity
                        if (viewModel != null) return viewModel!!

                        return ViewModelProvider(
                            activity.viewModelStore,
                            activity.defaultViewModelProviderFactory,
                        )[LantaRenMicViewModel::class.java].also { model ->

                            if (observedActivities.put(activity, Unit) == null) {
                                activity.viewModel.serviceBinder.observe(
                                    activity,
                                    FunctionObserver { binder ->
                                        if (binder == null) {
                                            model.unbind()
                                        } else {
                                            model.bind(binder as LantaRenService.RoomSession)
                                        }
                                    })
                            }

                            viewModel = model
                        }
                    }

                override fun isInitialized(): Boolean = viewModel != null
            }


            // The game model leaves the seat the fragment remembers. If no seat is recorded, it
            // falls back to seat 0.
            modelRef?.get()?.downMic(fragment.lastSeatIndex ?: 0)

            // Reading value here triggers the first-use setup. If the mic model has no binder yet,
            // the RTC downMic call is skipped.
            viewModelLazy.value.binder?.getService(RTCService::class.java)?.downMic()
        }
    }

    private companion object {
        // Activities whose binder live data already has an observer registered
        private val observedActivities = WeakHashMap<LantaRenActivity, Unit>()
    }
}
