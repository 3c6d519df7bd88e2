/*
 * Lazily fetches LantaRenMicViewModel from the host LantaRenActivity's ViewModelStore, so all
 * fragments share the activity's instance. On the first read it also subscribes the view model to
 * the activity's service binder and stores it in cached, so later reads return it without adding
 * another observer.
 */
package com.lantaren.ui.fragment.anim

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenMicViewModel

internal class ActivityMicViewModelLazy(
    private val fragment: Fragment
) : Lazy<LantaRenMicViewModel> {
    private var cached: LantaRenMicViewModel? = null

    override val value: LantaRenMicViewModel get() {
        // Runs before the cache check, so every read throws if the fragment is detached or its
        // host is not a LantaRenActivity.
        val activity = fragment.requireActivity() as LantaRenActivity

        cached?.let { return it }

        // 使用 Activity 的 ViewModelStore，与 Activity 共享同一实例
        val vm = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory
        ).get(LantaRenMicViewModel::class.java)

        // 随房间会话绑定/解绑
        activity.viewModel.serviceBinder.observe(activity) { session ->
            if (session == null) vm.unbind() else vm.bind(session)
        }

        // The observer is owned by the activity, so binding keeps following the session after this
        // fragment's view is gone.
        cached = vm

        return vm
    }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
