/*
 * Defers initData and onLazyLoad until the fragment is both resumed and not hidden, and runs them
 * once per view. onResume and onHiddenChanged each try the load, and onDestroyView clears
 * lazyLoaded so a recreated view loads again. For CharmListFragment it also shifts the root view
 * out under the system bars.
 */
package com.example.common.basemvp.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.selrevik.module_main.ui.fragment.CharmListFragment
import mvp.BasePresenter
import androidx.viewbinding.ViewBinding

abstract class BaseLazyFragment<P : BasePresenter<*>, T : ViewBinding> : BaseFragment<P, T>() {
    private var lazyLoaded = false

    open fun isCharmList(): Boolean = this is CharmListFragment

    /**
     * Declared final, so subclasses cannot override onViewCreated; per-view setup goes in initData
     * or onLazyLoad.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isCharmList()) {
            val listener = OnApplyWindowInsetsListener { v, insets ->
                val bar =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                // Negative margins equal to the bar sizes pull the view under both bars; a 24px
                // status bar gives topMargin -24. The layout params must be MarginLayoutParams or
                // the cast throws, and the insets are returned unconsumed.
                lp.topMargin = -bar.top
                lp.bottomMargin = -bar.bottom
                v.layoutParams = lp
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(view, listener)
            ViewCompat.requestApplyInsets(view)
        }
    }

    /**
     * 延迟加载数据
     */
    abstract fun onLazyLoad()

    override fun onResume() {
        super.onResume()
        // Covers the first display; a fragment that is hidden at that point waits for
        // onHiddenChanged.
        if (!lazyLoaded && !isHidden) {
            initData()
            onLazyLoad()
            lazyLoaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers show/hide switching, where onResume does not run again.
        if (!hidden && isResumed && !lazyLoaded) {
            initData()
            onLazyLoad()
            lazyLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
    }


}
