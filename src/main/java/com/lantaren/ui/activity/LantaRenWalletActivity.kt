/*
 * Shows a wallet screen whose ViewPager holds a wallet fragment fetched by ARouter route, a
 * diamonds fragment and, for crystal users, a crystal fragment, with a MagicIndicator tab strip
 * kept in step with the pager. inflateBinding builds the binding by hand. initViews then fills the
 * title and fragment lists, attaches the adapter and indicator, and starts the crystal check,
 * whose LiveData result may append the crystal tab later. The wallet reloads on every resume and
 * on payment events from EventBus, which is registered in initViews and unregistered in onDestroy.
 */
package com.lantaren.ui.activity

import android.widget.ImageButton
import android.widget.ImageView
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.lantaren.binding.MagicTabBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.example.common.event.eventData.PayStateEven
import com.example.common.official.NavigationClickListener
import com.example.common.widget.StatusBarView
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.LantaRenCrystalFragment
import com.lantaren.ui.fragment.LantaRenDiamondsFragment
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.widgets.MagicIndicatorPageListener
import androidx.viewbinding.ViewBindings
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.ThreadMode

/**
 * 语音钱包
 */
@Route(path = "/module_lantaren/activity/wallet")
class LantaRenWalletActivity : BaseActivity<MagicTabBinding>() {

    //默认打开的标签位置
    private var selectedIndex: Int = INITIAL_INDEX
    /**
     * Both delegates ask this activity's store for the same ViewModel class under the default key,
     * so they yield one shared instance.
     */
    private val walletViewModel by viewModels<LantaRenWalletViewModel>()
    private val crystalViewModel by viewModels<LantaRenWalletViewModel>()
    /**
     * Title resource ids stay index-aligned with tabFragments: entry i titles page i, so both
     * lists must always be appended together.
     */
    val tabTitles = ArrayList<Int>()
    private val tabFragments = ArrayList<Fragment>()

    override fun inflateBinding(inflater: LayoutInflater): MagicTabBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_wallet, null, false)
        // 记录当前查找的控件 id，缺失时用于报错
        var missingId = R.id.ib_voice_room_wallet_details
        val detailsView = ViewBindings.findChildViewById(view, R.id.ib_voice_room_wallet_details) as ImageView?
        if (detailsView != null) {
            // Each found view moves missingId on to the next id checked, so the thrown message
            // names the first lookup that returned null; for example, a missing back button leaves
            // missingId at ib_voice_wallet_back.
            missingId = R.id.ib_voice_wallet_back
            val backButton = ViewBindings.findChildViewById(view, R.id.ib_voice_wallet_back) as ImageButton?
            if (backButton != null) {
                missingId = R.id.mi_voice_room_wallet
                val indicator = ViewBindings.findChildViewById(view, R.id.mi_voice_room_wallet) as MagicIndicator?
                if (indicator != null) {
                    missingId = R.id.sbv_voice_room_wallet_bar
                    // The status bar view must exist but is not passed into the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.sbv_voice_room_wallet_bar) as StatusBarView?) != null) {
                        missingId = R.id.vp_voice_room_wallet
                        val pager = ViewBindings.findChildViewById(view, R.id.vp_voice_room_wallet) as ViewPager?
                        if (pager != null) {
                            // Reached only when all five lookups succeed; the root is cast to
                            // ConstraintLayout, so any other root type throws ClassCastException.
                            return MagicTabBinding(view as ConstraintLayout, detailsView, backButton, indicator, pager)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        walletViewModel.walletFlag.observe(this) {
            // A null flag counts as false.
            onEnabledChanged(it == true)
        }
    }

    override fun initViews() {
        setSystemBarsLight(false)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // The "index" extra picks the starting page, defaulting to 0; initIndicator applies it.
        selectedIndex = intent.getIntExtra("index", 0)
        
        // 初始化标签列表，先添加钱包和钻石
        tabTitles.clear()
        tabFragments.clear()
        
        tabTitles.add(R.string.lantaren_text_wallets) // 钱包
        tabTitles.add(R.string.lantaren_text_diamonds) // 钻石
        
        // fragment
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        tabFragments.add(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_voice/fragment/Official_LantaRenWalletFragment")
            .navigation() as Fragment)
        tabFragments.add(LantaRenDiamondsFragment())
        
        // 检查水晶用户
        crystalViewModel.checkCrystalUser()
        
        // 添加观察者，当用户是水晶用户时添加水晶标签
        crystalViewModel.isCrystalUser.observe(this) { isCrystal ->
            if (isCrystal == true && !tabTitles.contains(R.string.text_crystal)) {
                // The contains check stops repeated true emissions from appending a second crystal
                // tab.
                tabTitles.add(R.string.text_crystal)
                tabFragments.add(LantaRenCrystalFragment())
                // 更新适配器
                val adapter = binding.viewPager.adapter
                // The ?. skips notification if the emission arrives before the adapter below is
                // attached; the indicator is then rebuilt so its navigator shows the new title.
                adapter?.notifyDataSetChanged()
                // 重新初始化导航器
                initIndicator()
            }
        }
        
        // 创建适配器
        val mAdapter = FragmentListPagerAdapter(supportFragmentManager, tabFragments)
        binding.viewPager.adapter = mAdapter
        // 设置导航器
        initIndicator()
        walletViewModel.submitWalletAction("PAGE_VIEW", "open LantaRenWalletActivity", "")
    }

    override fun initListeners() {
        binding.imageButton.setOnClickListener(FinishClickListener(this, 4))

        binding.imageView.setOnClickListener(NavigationClickListener(3))
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = WalletNavigatorAdapter(this)
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager.addOnPageChangeListener(MagicIndicatorPageListener(binding.magicIndicator))
        // This runs on every rebuild, so adding the crystal tab returns the pager to
        // selectedIndex.
        binding.viewPager.currentItem = selectedIndex
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews; otherwise the bus keeps a reference to the
        // destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so balances refresh after returning from other screens.
        walletViewModel.getWallet()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(even: PayStateEven?) {
        if (even != null) {
            // Only events carrying a chargeBean trigger a reload; null events and events without
            // one are ignored.
            if (even.chargeBean != null) {
                walletViewModel.getWallet()
            }
        }
    }

    companion object {
        //默认第一个位置
        const val INITIAL_INDEX = 0
    }
}
