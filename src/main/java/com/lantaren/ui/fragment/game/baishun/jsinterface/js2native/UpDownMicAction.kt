/*
 * Handles a JS request that puts the user on a mic seat or takes them off the mic. The argument is
 * parsed from JSON into a bean, and a blank or unparsable argument ends the call after printing
 * the stack trace. The fragment held by the base action supplies a mic view model from the
 * activity's store. That model either requests the chosen seat or asks the RTC service to leave
 * the mic. A weak set of activities keeps the shared model's session observer from being
 * registered again on every call.
 */
package com.lantaren.ui.fragment.game.baishun.jsinterface.js2native

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.lantaren.services.RTCService
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.fragment.game.baishun.BaiShunGameFragment
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import prirafen.BaseJsAction
import app.mic.UpDownMicBean
import java.util.Collections
import java.util.WeakHashMap

/**
 * 上下麦
 */
class UpDownMicAction : BaseJsAction() {

    override fun execute(arg: String?) {
        val bean = try {
            if (arg.isNullOrBlank()) null else GsonUtils.fromJson(arg, UpDownMicBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (bean != null) {
            val fragment = fragmentRef?.get() as BaiShunGameFragment?
            fragment?.let {
                val micViewModel by MicViewModelLazy(it)
                // Opt type zero means going up. Without a seat in the bean, nothing is requested.
                if (bean.isOptTypeZero()) {
                    val seat = bean.seat
                    if (seat != null) {
                        micViewModel.requestMicPermission(seat, it)
                    }
                } else {
                    // Any other opt type leaves the mic. A missing binder or RTC service skips the
                    // call.
                    micViewModel.binder?.getService(RTCService::class.java)?.downMic()
                }
            }
        }
    }

    /**
     * 获取麦位对象
     */
    private class MicViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenMicViewModel> {
        /**
         * Caches only within one lazy instance, and execute creates a new instance on every call.
         */
        private var cachedMicViewModel: LantaRenMicViewModel? = null

        override val value: LantaRenMicViewModel
            get() {
                val activity = fragment.requireActivity() as LantaRenActivity
                var viewModel = cachedMicViewModel
                if (viewModel == null) {
                    val newViewModel = ViewModelProvider(
                        activity.viewModelStore,
                        activity.defaultViewModelProviderFactory
                    )[LantaRenMicViewModel::class.java]
                    // add returns false for an activity already in the set. This keeps the
                    // activity-scoped model from getting a second session observer on later calls.
                    if (observedActivities.add(activity)) {
                        activity.viewModel.serviceBinder.observe(activity) { session ->
                            if (session == null) {
                                newViewModel.unbind()
                            } else {
                                newViewModel.bind(session)
                            }
                        }
                    }
                    viewModel = newViewModel
                    cachedMicViewModel = viewModel
                }
                return viewModel
            }

        override fun isInitialized() = cachedMicViewModel != null

        companion object {
            // Activities whose session is already being observed for the shared view model.
            private val observedActivities: MutableSet<LantaRenActivity> =
                Collections.newSetFromMap(WeakHashMap<LantaRenActivity, Boolean>())
        }

    }

}
