/*
 * Hosts a horizontal, snapping tab strip above a ViewPager2 that holds one RedeemGoodsFragment per
 * goods type, and keeps the two in step through MallViewModel. The strip adapter gets
 * Int.MAX_VALUE as its count and starts near the middle, and each strip position maps to a type by
 * position modulo the type count. Tab taps and the strip's scroll listener write mallType as the
 * raw strip position and write goodsType. The goodsType observer turns the page, and a page change
 * writes a strip position in the current cycle back. linearLayoutManager is assigned only in
 * initViews, so any path that reaches it earlier throws.
 */
package com.selrevik.module_main.ui.fragment.mall

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.binding2.HomeTabsBinding
import com.example.common.widget.GradientTextView
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.ss.bytertc.engine.video.impl.abzjqhgw_2
import com.selrevik.module_main.contract.ResourceGoodsType
import com.selrevik.module_main.ui.adapter.MallTopBannerAdapter
import com.selrevik.module_main.ui.adapter.FragmentPageAdapter
import com.selrevik.module_main.ui.viewmodel.MallViewModel
import com.selrevik.module_main.widgets.CoverFlowDecoration
import androidx.viewbinding.ViewBindings

/**
 * The fragment passes itself to MallTopBannerAdapter as its click callback, so strip taps arrive
 * in onItemClick.
 */
class RedeemTabFragment : BaseFragment<LayoutBinding>() , MallTopBannerAdapter.OnItemClickListener{
    val viewModel: MallViewModel by viewModels()

   // 商品类型枚举列表
    val goodsTypes = listOf(
        ResourceGoodsType.Avatar,
        ResourceGoodsType.Rides,
        ResourceGoodsType.EntryBanner,
        ResourceGoodsType.Bubble,
        ResourceGoodsType.IDCard,
        ResourceGoodsType.MicWave,
        ResourceGoodsType.ProfileCard,
        ResourceGoodsType.Gold
    )
    /** 商品列表容器 */
    val fragments = ArrayList<Fragment>(goodsTypes.size).apply {
        // Children are built in goodsTypes order, so a pager page index equals the type's index in
        // goodsTypes.
        goodsTypes.forEach { goodsType ->
            add(RedeemGoodsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("type", goodsType)
                }
            })
        }
    }

    /**隐藏预设值--取极大数 */
    val pageCount = Int.MAX_VALUE

    /**初始化适配器，传入商品类型列表 */
    val tabAdapter = MallTopBannerAdapter(goodsTypes,this,pageCount)

    /**
     * position is a raw strip position. For example, 1073741825 with eight types maps to
     * 1073741825 % 8 = 1, which is Rides.
     */
    override fun onItemClick(position: Int) {
        // Puts the tapped item's start edge centerOffset pixels from the strip's left edge.
        linearLayoutManager.scrollToPositionWithOffset(position, centerOffset)
        viewModel.mallType.value=position
        tabAdapter.selectedPosition.value = position
        // A full rebind is needed so the old and new tabs both redraw their highlight.
        tabAdapter.notifyDataSetChanged()
        // Setting goodsType makes the observer in initViews move the pager to the matching page.
        viewModel.goodsType.value = goodsTypes[position % goodsTypes.size]
    }

    @SuppressLint("UseRequireInsteadOfGet", "NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun initViews() {
        binding<HomeTabsBinding>().let { mb ->
            /** 初始化Fragment适配器 */
            val adapter = FragmentPageAdapter(this, fragments)
            /** 设置ViewPager2的适配器 */
            mb.viewPager.adapter = adapter
            /** 配置RecyclerView */
            binding<HomeTabsBinding>().recyclerView.apply {
                /**禁用过度滚动*/
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(CoverFlowDecoration())
                /**设置布局管理器 */
                linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // A new manager is made on each initViews call because a layout manager can serve
                // only one RecyclerView.
                layoutManager = linearLayoutManager
                /**允许子View超出自身边界绘制 */
                clipChildren = false
                /**允许在padding区域内绘制 */
                clipToPadding = false
                /**设置tab 适配器 */
                this.adapter = tabAdapter
                /**设置每次滑动一个（页）view*/
                mPageSnapHelper.attachToRecyclerView(this)
                /**监听滚动回调接口*/
                addOnScrollListener(RedeemTabScrollListener(this@RedeemTabFragment))
            }
            /**通知适配器 附加 */
            tabAdapter.onAttachedToRecyclerView(binding<HomeTabsBinding>().recyclerView)

            /** LiveData监听 -当前选中的goodsType */
            viewModel.goodsType.observe(viewLifecycleOwner) { type ->
                type?.let {
                    // The index in goodsTypes is used directly as the page index, because the
                    // child fragments follow the same order.
                    val targetIndex = goodsTypes.indexOf(it)
                    // Changing the page fires onPageSelected, which returns early when mallType
                    // already points at this type.
                    binding<HomeTabsBinding>().viewPager.currentItem=targetIndex
                }
            }

            /**设置ViewPager当前显示第0页 */
            mb.viewPager.currentItem = 0
            /**预加载页面数量 */
            mb.viewPager.offscreenPageLimit = goodsTypes.size
            /**获取position坐标 */
            val initPosition: Int = pageCount / 2 - 1
            /**将ViewModel与RecyclerView关联，通知初始滑动到第 initPosition 位置*/
            viewModel.mallType.value = initPosition
            /**指定RecyclerView从 initPosition 位置开始显示内容 */
            binding<HomeTabsBinding>().recyclerView.scrollToPosition(initPosition)
           //RecyclerView.post() 方法
            binding<HomeTabsBinding>().recyclerView.post(abzjqhgw_2(this, 18))
        }
    }

    /**viewpager滚动监听*/
    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() = binding<HomeTabsBinding>().let { mb ->

        /** Pager事件状态*/
        mb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A null mallType counts as strip position 0.
                val index = viewModel.mallType.value?:0
                    // If the strip already shows this type, nothing changes. This also stops strip
                    // updates from bouncing back through the pager.
                    if(index%goodsTypes.size==position)return
                    val cycleIndex = index/goodsTypes.size
                    // The result stays in the strip's current cycle. From index 1073741822 (cycle
                    // 134217727), swiping to page 2 gives 134217727 * 8 + 2 = 1073741818.
                    val mallTypeIndex =cycleIndex*goodsTypes.size+position
                    linearLayoutManager.scrollToPositionWithOffset(mallTypeIndex, centerOffset)
                    viewModel.mallType.value=mallTypeIndex
                    // goodsTypes[position] is the type of the page just selected, since pages
                    // follow goodsTypes order.
                    viewModel.goodsType.value = goodsTypes[position]
                    tabAdapter.selectedPosition.value = mallTypeIndex
                    // A full rebind refreshes the highlight on every visible tab.
                    tabAdapter.notifyDataSetChanged()
                }
        })

        /**标题设置点击事件 */
        mb.titleText.setOnClickListener {
        }
    }

    /**
     * Each required child is looked up in order. missingId records the ID being checked, so the
     * exception names the first one missing.
     */
    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding {
        // The view is inflated with no parent, so attaching it is left to the caller.
        val view = inflater.inflate(R.layout.module_mine_fragment_redeem_tab, null, false)
        /** 依次绑定布局中的子View，缺少任一子View时抛出异常 */
        var missingId = R.id.magic_indicator
        // If a view with this ID exists but is of another type, the cast throws ClassCastException
        // instead of reaching the NullPointerException below.
        val magicIndicator = ViewBindings.findChildViewById(view, R.id.magic_indicator) as RecyclerView?
        if (magicIndicator != null) {
            missingId = R.id.tv_go_task_center
            val goTaskCenter = ViewBindings.findChildViewById(view, R.id.tv_go_task_center) as GradientTextView?
            if (goTaskCenter != null) {
                missingId = R.id.viewpager
                val viewPager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager2?
                if (viewPager != null) {
                    missingId = R.id.viewpager_bottom
                    val viewPagerBottom: View? = ViewBindings.findChildViewById(view, R.id.viewpager_bottom)
                    if (viewPagerBottom != null) {
                        missingId = R.id.viewpager_left
                        val viewPagerLeft: View? = ViewBindings.findChildViewById(view, R.id.viewpager_left)
                        if (viewPagerLeft != null) {
                            missingId = R.id.viewpager_right
                            val viewPagerRight: View? = ViewBindings.findChildViewById(view, R.id.viewpager_right)
                            if (viewPagerRight != null) {
                                missingId = R.id.viewpager_top
                                val viewPagerTop: View? = ViewBindings.findChildViewById(view, R.id.viewpager_top)
                                if (viewPagerTop != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    return HomeTabsBinding(
                                        view as ConstraintLayout, magicIndicator, goTaskCenter, viewPager,
                                        viewPagerBottom, viewPagerLeft, viewPagerRight, viewPagerTop
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID whose lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * No data is fetched at this level.
     */
    override fun loadData() {

    }

    /**
     * Made anew in initViews for each view, since a layout manager serves only one RecyclerView.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The offset is computed on first access from the strip's width at that moment and is then
     * cached. For example, a 1080 px strip and a 135 px dimension give 540 - 135 = 405.
     */
    val centerOffset by lazy {
        binding<HomeTabsBinding>().recyclerView.width / 2 - resources.getDimension(R.dimen.sw_45dp)
            .toInt()
    }

    /**
     * One PagerSnapHelper serves the fragment. Attaching it to a new RecyclerView detaches it from
     * the previous one.
     */
    val mPageSnapHelper by lazy {
        PagerSnapHelper()
    }

}
