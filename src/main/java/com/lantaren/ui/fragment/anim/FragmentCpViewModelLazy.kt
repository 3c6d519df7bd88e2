/*
 * Lazily gets CpGroupViewModel from the fragment's own ViewModelStore, so each fragment has its
 * own instance. On first read it binds that instance to each non-null session from the activity's
 * service binder and unbinds on null, then caches it.
 */
package com.lantaren.ui.fragment.anim

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.cp.CpGroupViewModel

internal class FragmentCpViewModelLazy(
    private val fragment: Fragment
) : Lazy<CpGroupViewModel> {
    private var cached: CpGroupViewModel? = null

    override val value: CpGroupViewModel get() {
        // Checked on every read, so reading while detached throws even after caching.
        val act = fragment.requireActivity() as LantaRenActivity
        cached?.let { return it }

        // 使用 Fragment 自身的 ViewModelStore 和默认 Factory
        val vm = ViewModelProvider(
            fragment.viewModelStore,
            fragment.defaultViewModelProviderFactory
        ).get(CpGroupViewModel::class.java)

        // 随房间会话绑定/解绑
        act.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) { session ->
            if (session == null) vm.unbind()
            else vm.bind(session)
        }
        cached = vm
        return vm
    }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
