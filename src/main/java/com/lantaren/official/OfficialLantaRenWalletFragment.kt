/*
 * Shows the wallet screen: the gold balance, a three-column grid of recharge prices and a banner
 * of seller entries, all fed by LiveData from two view models. loadData starts the requests and
 * observes their results; initViews sets up the grid and banner; initListeners routes price and
 * banner taps to WalletClickListener and to a first-charge dialog. The banner container is shown
 * only when the seller list is non-empty and the entry flag is true. Pay-state events from
 * EventBus disable first-charge offers and redraw the price grid.
 */
package com.lantaren.official

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.example.common.utils.TouchListenerUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.appendAmpersand
import com.example.common.utils.appendPackageName
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.RechargePriceAdapter
import com.lantaren.ui.adapter.LantaRenBannerBinder
import com.lantaren.ui.viewmodel.LantaRenWalletFragmentViewModel
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.utils.LantaRenFlags
import app.lantaren.binding.LantaRenWallFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.device.PreferenceStore

@Route(path = "/module_voice/fragment/Official_LantaRenWalletFragment")
class OfficialLantaRenWalletFragment : BaseFragment<ViewBinding>(), View.OnClickListener {
    /**
     * Scoped to this fragment's own store, so the price list, banner data and pay order live and
     * die with this fragment.
     */
    private val fragmentViewModelLazy = createViewModelLazy(
        LantaRenWalletFragmentViewModel::class,
        {
            viewModelStore
        }
    )
    private val fragmentViewModel: LantaRenWalletFragmentViewModel by fragmentViewModelLazy

    /**
     * Scoped to the host activity's store and factory, so the wallet data is shared with any other
     * screen of the same activity.
     */
    private val walletViewModelLazy = createViewModelLazy(
        LantaRenWalletViewModel::class,
        {
            requireActivity().viewModelStore
        }, factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        }
    )
    private val walletViewModel by walletViewModelLazy

    val priceAdapter = RechargePriceAdapter()

    val bannerAdapter = LantaRenBannerBinder()

    /**
     * The banner shows only when both this flag and bannerEntryVisible are true; each has its own
     * observer, and both go through updateBannerVisibility.
     */
    private var hasBanners = false
    private var bannerEntryVisible = false

    override fun loadData() {
        walletViewModel.wallet.observe(this) {
            (binding as LantaRenWallFragmentBinding).goldText.text = it?.goldNum
        }
        // 获取审核包
        fragmentViewModel.checkAuditVersion()
        //充值倍率列表
        fragmentViewModel.getRechargePriceList()
        fragmentViewModel.getWalletBannerInfo()

        fragmentViewModel.sellerList.observe(this) {
            // A null or empty list hides the banner and skips setDatas, so the banner keeps
            // whatever data it had before.
            hasBanners = !it.isNullOrEmpty()
            updateBannerVisibility()
            if (!it.isNullOrEmpty()) {
                (binding as LantaRenWallFragmentBinding).bannerBinding.banner.setDatas(it)
            }
        }

        fragmentViewModel.goldPriceList.observe(this) {
            priceAdapter.setList(it)
        }
        fragmentViewModel.payOrder.observe(this) { payOrder ->
            onEnabledChanged(false)
            // Clearing the value means a later observer never replays the same order; the null
            // write calls this observer again, which only disables and returns at the previous
            // line.
            payOrder ?: return@observe
            fragmentViewModel.payOrder.value = null
            "From=Wallet".appendAmpersand().appendPackageName()
        }
    }

    override fun initViews() {
        // 设置价格列表
        (binding as LantaRenWallFragmentBinding).topUpList.apply {
            // Three columns; the decoration below spreads 12 dp so that every column's left and
            // right offsets add up to the same width.
            this.layoutManager = GridLayoutManager(activity, 3)
            // 添加网格间距
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 3,
                    spacing = ScreenUtil.dpToPx(12f),
                    includeEdge = true
                )
            )
            this.adapter = priceAdapter
        }
        // 设置Banner
        (binding as LantaRenWallFragmentBinding).bannerBinding.banner.apply {
            // Lets the banner follow the view's lifecycle rather than the fragment's, since the
            // view can be recreated while the fragment lives on.
            addBannerLifecycleObserver(viewLifecycleOwner)
            adapter = bannerAdapter
            setIndicator((binding as LantaRenWallFragmentBinding).bannerBinding.indicator, false)
            TouchListenerUtils.setupTouchListener(this)
        }
        // 默认隐藏 banner
        ViewUtils.setGone((binding as LantaRenWallFragmentBinding).bannerBinding.bannerContainer, false)
        LantaRenFlags.enabled.observe(viewLifecycleOwner) {
            bannerEntryVisible = it
            updateBannerVisibility()
        }
        // 缓存的值，如果没监听到，则用这个缓存的值
        LantaRenFlags.enabled.value = PreferenceStore.getOrDefault("wallet_gold_seller_entry_visible", true)
    }

    override fun initListeners() {
        // 添加banner点击事件
        (binding as LantaRenWallFragmentBinding).bannerBinding.banner.setOnBannerListener(WalletClickListener(this))
        // 设置充值按钮点击监听
        val tracker = WalletClickListener(this)
        priceAdapter.setOnItemClickListener(tracker)
        priceAdapter.onItemClick = onItemClick@{
            // Only one first-charge dialog at a time; a second tap while it is added does nothing.
            if (childFragmentManager.findFragmentByTag(DialogFragment::class.java.name)?.isAdded == true) {
                return@onItemClick
            }
            val dialog = ARouter.getInstance().build("/module_common/dialog/first_charge").navigation() as DialogFragment
            // showNow commits at once, so the tag check above already finds the dialog on the very
            // next tap.
            dialog.showNow(childFragmentManager, DialogFragment::class.java.name)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return LantaRenWallFragmentBinding.inflate(layoutInflater)
    }

    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view) // 获取项目位置
            val column = position % spanCount // 获取列位置

            if (includeEdge) {
                // 包含边缘：所有项目均匀分布
                outRect.left = spacing - column * spacing / spanCount
                // With spacing 12 and three columns: column 0 gets left 12, right 4; column 1 gets
                // 8 and 8; column 2 gets 4 and 12, so each column loses 16 and all stay equal.
                outRect.right = (column + 1) * spacing / spanCount

                // 第一行上边距为spacing，其余行为0
                outRect.top = if (position < spanCount) spacing else 0
                outRect.bottom = spacing // 所有项目下边距为spacing
            } else {
                // 不包含边缘：均匀分布，不在边缘添加空隙
                outRect.left = column * spacing / spanCount
                // With spacing 12: column 0 gets 0 and 8, column 1 gets 4 and 4, column 2 gets 8
                // and 0, so there is no gap at the outer edges.
                outRect.right = spacing - (column + 1) * spacing / spanCount

                // 如果不是第一行，上边距为spacing
                outRect.top = if (position < spanCount) 0 else spacing
                outRect.bottom = 0
            }
        }
    }

    override fun onClick(v: View) {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check keeps a second onCreate from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be redrawn here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: PayStateEven) {
        val charge = event.chargeBean
        // Only a charge marked as first charge changes the screen; a null chargeBean or a repeat
        // charge is ignored.
        if (charge?.isFirstCharge == true) {
            onEnabledChanged(false)
            priceAdapter.notifyDataSetChanged()
        }
    }

    private fun updateBannerVisibility() {
        val visible = hasBanners && bannerEntryVisible
        ViewUtils.setGone((binding as LantaRenWallFragmentBinding).bannerBinding.bannerContainer, visible)
    }

}
