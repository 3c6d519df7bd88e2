/*
 * Shows a mall screen with an apparently endless horizontal banner strip above a ViewPager2
 * holding one goods page per resource type, and keeps the two in step. Banner positions are
 * virtual: a position maps to a type by taking it modulo the type count. MallViewModel holds the
 * current banner position in mallType and the chosen type in goodsType. A banner click or a page
 * swipe updates both, and the goodsType observer moves the pager.
 */
package com.selrevik.module_main.ui.fragment.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding2.PagerBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.contract.ResourceGoodsType
import com.selrevik.module_main.ui.adapter.FragmentPageAdapter
import com.selrevik.module_main.ui.adapter.MallTopBannerAdapter
import com.selrevik.module_main.ui.viewmodel.MallViewModel
import com.selrevik.module_main.widgets.CoverFlowDecoration

class MallTabFragment : BaseFragment<PagerBinding>(), MallTopBannerAdapter.OnItemClickListener {
    val viewModelDelegate by viewModels<MallViewModel>()
    val goodsTypes = listOf(
        ResourceGoodsType.Avatar,
        ResourceGoodsType.Rides,
        ResourceGoodsType.EntryBanner,
        ResourceGoodsType.Bubble,
        ResourceGoodsType.IDCard,
        ResourceGoodsType.MicWave,
        ResourceGoodsType.ProfileCard,
    )
    /**
     * One MallGoodsFragment per type, in goodsTypes order, so a pager page index equals that
     * type's index; each fragment receives its type under the "type" argument key.
     */
    private val fragments = goodsTypes.map { type ->
        val fragment = MallGoodsFragment()
        val bundle = Bundle().apply {
            putSerializable("type", type)
        }
        fragment.arguments = bundle
        fragment
    }

    // Very large item count so the top banner list appears to loop endlessly
    private val virtualItemCount = Int.MAX_VALUE
    val pagerAdapter = MallTopBannerAdapter(goodsTypes, this, virtualItemCount)
    val snapHelper by lazy { PagerSnapHelper() }
    val layoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }
    /**
     * Computed once, on first use, and then cached: if first read before the list is laid out,
     * width is 0 and the negative offset stays for the life of the fragment.
     */
    val centerOffset by lazy {
        binding.listView.width / 2 - resources.getDimension(R.dimen.sw_45dp).toInt()
    }

    override fun loadData() {

    }

    override fun initViews() {
        val pageAdapter = FragmentPageAdapter(this, fragments)
        binding.pager.adapter = pageAdapter

        binding.listView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            addItemDecoration(CoverFlowDecoration())
            layoutManager = this@MallTabFragment.layoutManager
            clipChildren = false
            clipToPadding = false
            adapter = pagerAdapter
        }
        snapHelper.attachToRecyclerView(binding.listView)

        binding.listView.addOnScrollListener(MallTabScrollListener(this))
        pagerAdapter.onAttachedToRecyclerView(binding.listView)

        // A null type is ignored; a type absent from goodsTypes gives index -1.
        viewModelDelegate.goodsType.observe(viewLifecycleOwner) {
            val index = goodsTypes.indexOf(it ?: return@observe)
            binding.pager.currentItem = index
        }

        binding.pager.currentItem = 0
        // With the limit equal to the type count, all seven goods pages stay created.
        binding.pager.offscreenPageLimit = goodsTypes.size
        // Starts near the middle so the banner can scroll far both ways: Int.MAX_VALUE / 2 - 1 =
        // 1073741822, and 1073741822 % 7 = 6.
        viewModelDelegate.mallType.value = virtualItemCount / 2 - 1
        binding.listView.scrollToPosition(viewModelDelegate.mallType.value!!)
        // Posted so the list has a measured width before scrolling back by one full width.
        binding.listView.post {
            binding.listView.smoothScrollBy(-binding.listView.width, 0)
        }
    }

    override fun initListeners() {
        binding.pager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val queuePosition = viewModelDelegate.mallType.value?: 0
                // Skips work when the banner already shows this type, which ends the loop where a
                // click sets goodsType, the observer sets currentItem and this callback fires
                // again.
                if (queuePosition%goodsTypes.size == position) {
                    return
                }
                // Keeps the banner in its current block of seven: with queuePosition 1073741822
                // the block starts at 1073741816, so page 2 maps to 1073741818.
                val page = position+( goodsTypes.size * (queuePosition/goodsTypes.size))
                layoutManager.scrollToPositionWithOffset(page, centerOffset)
                viewModelDelegate.mallType.value = page
                viewModelDelegate.goodsType.value = goodsTypes[position]
                pagerAdapter.selectedPosition.value = page
                // The whole list is rebound so each item can redraw against the new selected
                // position.
                pagerAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * The position is a virtual banner position; the goodsType it sets then moves the pager, whose
     * callback returns early because mallType already matches.
     */
    override fun onItemClick(position: Int) {
        layoutManager.scrollToPositionWithOffset(position, centerOffset)
        viewModelDelegate.mallType.value = position
        pagerAdapter.selectedPosition.value = position
        pagerAdapter.notifyDataSetChanged()
        viewModelDelegate.goodsType.value = goodsTypes[position%goodsTypes.size]
    }

    /**
     * Looks up each required child in a fixed order; missingId follows each lookup, so the
     * exception names the first missing view. The root must be a ConstraintLayout, or the cast
     * fails.
     */
    override fun inflateBinding(inflater: LayoutInflater): PagerBinding {
        val view = inflater.inflate(R.layout.module_mine_fragment_mall_tab, null, false)
        // Id of the child looked up last, reported when it is missing
        var missingId = R.id.magic_indicator
        val listView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.magic_indicator)
        if (listView != null) {
            missingId = R.id.viewpager
            val pager: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewpager)
            if (pager != null) {
                missingId = R.id.viewpager_bottom
                val bottom: View? = ViewBindings.findChildViewById(view, R.id.viewpager_bottom)
                if (bottom != null) {
                    missingId = R.id.viewpager_left
                    val left: View? = ViewBindings.findChildViewById(view, R.id.viewpager_left)
                    if (left != null) {
                        missingId = R.id.viewpager_right
                        val right: View? = ViewBindings.findChildViewById(view, R.id.viewpager_right)
                        if (right != null) {
                            missingId = R.id.viewpager_top
                            val top: View? = ViewBindings.findChildViewById(view, R.id.viewpager_top)
                            if (top != null) {
                                return PagerBinding(view as ConstraintLayout, listView, pager, bottom, left, right, top)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
