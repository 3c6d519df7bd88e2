/*
 * Shows the points mall and the redeem page as two pages of a ViewPager2, switched by tapping two
 * title texts or by swiping. currentTab and the title styling are kept in step from three sources:
 * the "top_tab" intent extra at start, clicks on either title, and the pager's page-selected
 * callback. updateTabStyle is the one place where title colours and selected states are set.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.setClickListener
import com.lantaren.base.mvp.BaseActivity
import com.lantaren.base.mvp.NoPresenter
import com.selrevik.module_main.ui.adapter.FragmentPageAdapter
import com.selrevik.module_main.ui.fragment.mall.MallTabFragment
import com.selrevik.module_main.ui.fragment.mall.RedeemTabFragment
import databinding.ModuleMineActivityMallBinding

/**
 * 积分商城
 */
@Route(path = "/module_mine/activity/mall")
class MallActivity : BaseActivity<ModuleMineActivityMallBinding, NoPresenter>(){
    companion object {
    }

    // 当前选中的Tab：0-积分商城，1-兑换页
    private var currentTab = 0



    // Fragment列表
    private val fragmentList by lazy {
        // List order fixes page positions: index 0 is MallTabFragment and index 1 is
        // RedeemTabFragment, matching the currentTab values.
        arrayOf<Fragment>(
            MallTabFragment(),
            RedeemTabFragment()
        ).asList()
    }

    override fun getViewProvider(inflater: LayoutInflater): ModuleMineActivityMallBinding = ModuleMineActivityMallBinding.inflate(inflater)

    /**
     * The adapter is set before setCurrentItem. The extra is used unchecked, so "top_tab" = 1
     * opens the redeem page, while a missing intent or extra gives 0.
     */
    override fun initViews() {
        setupWindow()
        // 指定打开的Tab
        currentTab = intent?.getIntExtra("top_tab", 0) ?: 0

        // 初始化ViewPager2
        val adapter = FragmentPageAdapter(this, fragmentList)
        getBinding().viewpager.adapter = adapter
        // With two fragments the limit is 2, so both pages stay created once loaded.
        getBinding().viewpager.offscreenPageLimit = fragmentList.size
        
        // 设置当前Tab
        getBinding().viewpager.setCurrentItem(currentTab, false)
        
        // 更新Tab样式
        updateTabStyle(currentTab)
    }

    override fun initListeners() {
        // 返回按钮
        getBinding().ivBack.setClickListener {
            finish()
        }
        
        // 积分商城Tab点击
        getBinding().tvMallTitle.setClickListener {
            // Skips the work when this tab is already current. The page change below also fires
            // onPageSelected, which sets the same values again.
            if (currentTab != 0) {
                currentTab = 0
                updateTabStyle(0)
                getBinding().viewpager.setCurrentItem(0, false)
            }
        }
        
        // 兑换页Tab点击
        getBinding().tvRedeemTitle.setClickListener {
            if (currentTab != 1) {
                currentTab = 1
                updateTabStyle(1)
                getBinding().viewpager.setCurrentItem(1, false)
            }
        }
        
        // 监听ViewPager2滑动事件，同步更新Tab样式
        getBinding().viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps currentTab and the titles in step when the user swipes instead of tapping.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
                updateTabStyle(position)
            }
        })
    }

    /**
     * 更新Tab样式
     * 根据当前选中的Tab更新UI样式
     */
    fun updateTabStyle(position: Int) {
        // The selected title gets color_white and the other gets color_99FFFFFF. For example,
        // position 1 makes tvRedeemTitle white and tvMallTitle the other colour.
        val selectedColor = ContextCompat.getColor(this, R.color.color_white)
        val unselectedColor = ContextCompat.getColor(this, R.color.color_99FFFFFF)

        getBinding().tvMallTitle.isSelected = position == 0
        getBinding().tvRedeemTitle.isSelected = position == 1
        
        // 更新文字颜色
        getBinding().tvMallTitle.setTextColor(
            if (position == 0) selectedColor else unselectedColor
        )
        
        getBinding().tvRedeemTitle.setTextColor(
            if (position == 1) selectedColor else unselectedColor
        )
    }

    override fun initData() {}

}
