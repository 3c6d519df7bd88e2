/*
 * Shows a non-cancellable banner dialog, reached by an ARouter route, with a ViewPager2 of banner
 * pages and a horizontal indicator list. initViews injects the source argument, hands it to the
 * activity-scoped view model and requests the tab list. Observers set in onViewCreated build the
 * pager adapter, feed the indicator adapter and dismiss on an empty state. Page changes write the
 * selection back into the view model.
 */
package com.selrevik.module_login.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import banner.BannerPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_login.ui.adapter.BannerIndicatorAdapter
import com.selrevik.module_login.ui.viewmodel.LoginBannerViewModel
import ui.binding.PagerBinding

@Route(path = "/module_login/dialog/banner_dialog")
class LoginBannerDialog : BaseDialogFragment<PagerBinding>() {
    /**
     * Scoped to the host activity, so this view model outlives the dialog's view.
     */
    val viewModel: LoginBannerViewModel by activityViewModels()

    @Autowired(name = "source")
    @JvmField
    var source: String = ""

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun initViews() {
        isCancelable = false
        // Must run before source is copied into viewModel.message below; otherwise the empty
        // default would be sent.
        ARouter.getInstance().inject(this)

        binding.indicator.setOnClickListener(ClickDispatcher(this, 17))
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        viewModel.message.value = source
        viewModel.getBannerTabList()

    }


    val mAdapter: BannerIndicatorAdapter by lazy {
        BannerIndicatorAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model survives this view, so its disposables are cleared here rather than in
        // onCleared.
        viewModel.disposables.clear()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }


    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
            viewModel.selectedIndex = position
            val oldList = viewModel.tabSelected
            val list = oldList.value
            //当ViewPager2切换到一个页面时，RecyclerView也需要相应地更新选中状态。
            if (list != null && position < list.size) {
                // For example, with three tabs and position 1, the list becomes [false, true,
                // false]; a position past the list's end leaves it unchanged.
                oldList.value = (oldList.value)?.mapIndexed { index, _ ->
                    index == position
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Blocks closing by an outside tap as well, alongside isCancelable = false set in
        // initViews.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): PagerBinding {
        val view = layoutInflater.inflate(R.layout.dialog_login_banner, parent, false)
        // missingId names the first required view that is not found, checked in the order
        // indicator, remove_banner_tab, view_pager2.
        var missingId = R.id.indicator
        val indicatorList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.indicator)
        if (indicatorList != null) {
            missingId = R.id.remove_banner_tab
            val removeBannerTab = ViewBindings.findChildViewById<ImageView>(view, R.id.remove_banner_tab)
            if (removeBannerTab != null) {
                missingId = R.id.view_pager2
                val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager2)
                if (viewPager2 != null) {
                    return PagerBinding(view as ConstraintLayout, indicatorList, removeBannerTab, viewPager2)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            bannerTabs.observe(viewLifecycleOwner) {
                it?.let {
                    // Each emission replaces the pager adapter with a new one built from the list
                    // and this dialog's child fragment manager and lifecycle.
                    val adapter = BannerPagerAdapter(it, childFragmentManager, lifecycle)
                    binding.pager.adapter = adapter
                }
            }
            tabSelected.observe(viewLifecycleOwner) {
                it?.let {
                    mAdapter.setList(it)
                }
                // The refresh is posted to the RecyclerView's message queue and runs even when the
                // emitted list is null.
                binding.recyclerView.post {
                    mAdapter.notifyDataSetChanged()
                }
            }
            emptyState.observe(viewLifecycleOwner) {
                if (it) {
                    // dismissAllowingStateLoss lets the dialog close even after its state has been
                    // saved.
                    dismissAllowingStateLoss()
                }

            }
        }
    }
}
