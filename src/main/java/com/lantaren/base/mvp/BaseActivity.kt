package com.lantaren.base.mvp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.common.basemvvm.BaseBindingActivity

/**
 * A binding screen that also names its presenter type [P] ([NoPresenter] when it has none). The
 * binding comes from getViewProvider; initViews, initListeners and initData run in that order.
 */
abstract class BaseActivity<VB : ViewBinding, P : Any> : BaseBindingActivity<VB>() {

    abstract fun getViewProvider(inflater: LayoutInflater): VB

    abstract fun initViews()

    abstract fun initListeners()

    final override fun createBinding(inflater: LayoutInflater): VB = getViewProvider(inflater)

    final override fun initView() = initViews()

    final override fun initListener() = initListeners()

    /** The binding made by getViewProvider. */
    @JvmName("getViewBinding")
    fun getBinding(): VB = binding

    /** Keeps the root clear of the navigation bar, as [setupWindowInsets] does. */
    fun setupWindow() {
        (binding.root as? ViewGroup)?.let { setupWindowInsets(it) }
    }
}
