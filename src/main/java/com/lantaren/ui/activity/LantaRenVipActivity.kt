/*
 * Shows a membership screen with one swipeable page per VIP tier and a tab strip kept in step with
 * the pager. inflateBinding looks up four required child views by hand and wraps them in a
 * LantaRenPagerBinding. initListeners and initViews cast mBinding back to that type, so they
 * depend on mBinding holding the object inflateBinding returned. Each page fragment receives its
 * tier name, its config bean, its item list and the avatar frame URL through arguments. initData
 * watches the view model for code 402 and shows a reused insufficient-balance dialog, which
 * onDestroy dismisses and releases.
 */
package com.lantaren.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.lantaren.binding.LantaRenPagerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.official.NavigationClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.annotations.SerializedName
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.LantaRenVipFragment
import com.lantaren.ui.viewmodel.LantaRenVipViewModel
import java.io.Serializable
import kotlinx.coroutines.launch
import tasks.PageSelectRunnable
import com.lantaren.ui.activity.ActivityListenerHandler as VipTabConfigurationStrategy
import ui.tipdialog.BaseTipDialog

/**
 *  @description 房间内会员页面
 */
@Route(path = "/module_lantaren/activity/vip")
class LantaRenVipActivity : BaseActivity<ViewBinding>(), View.OnClickListener {
    /** 初始 页面索引 */
    companion object {
        /**
         * Fallback used when the launching intent has no "vipIndex" extra, so the pager opens on
         * the first tier (VIP1).
         */
        const val defaultIndex = 0
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes; initData
     * collects its refreshTrigger and initViews calls getVipInfo.
     */
    private val viewModel: LantaRenVipViewModel by viewModels()

    /** 头像框图片 */
    private var headFrameUrl: String? = null

    /** 余额不足弹框 */
    private var dialog: BaseTipDialog? = null

    /** vip 名称 */
    val vipNames = listOf("VIP1", "VIP2", "VIP3", "VIP4", "VIP5", "VIP6")

    @JvmField val grayColor = "#858585"

    /**
     * Vip 页面配置
     */
    data class VipBean(
        /** Vip 颜色 */
        @SerializedName("vipColor") private val vipColor: String,/** 时间颜色 */
        @SerializedName("vipTimeColor") private val vipTimeColor: String,/** 文本颜色 */
        @SerializedName("vipTextColor") val vipTextColor: List<String>,/** VIP 页面标题 */
        @SerializedName("vipTitleRes") private val vipTitleRes: Int,/** 页面Top Logo */
        @SerializedName("vipTopLogo") private val vipTopLogo: Int, /** 底部颜色 */
        @SerializedName("vipBottomColor") private val vipBottomColor: String
    ) : Serializable

    /**
     * Per-tier item block config (color, background, resource slots), handed to each page fragment
     * as "vipItemList".
     */
    data class VipBeanItem(
        /** Vip Item 块颜色 */
        @SerializedName("itemColor") val itemColor: String,/** Vip Item 背景图 */
        @SerializedName("itemBg") val itemBg: Int,/** Vip Item 块资源数据 */
        @SerializedName("itemResList") val itemResList: List<VipBeanItemBean>
    ) : Serializable

    /**
     * vipBeanItem 数据
     */
    data class VipBeanItemBean(
        /** Vip 资源图 */
        @SerializedName("itemRes") var itemRes: String? = ""/** Vip 文本内容 */,
        @SerializedName("itemTitle") var itemTitle: String = ""
    ) : Serializable

    /**
     *  会员页面的数据字典
     */
    @JvmField val vipBeans = listOf(
        // vip1
        VipBean(
            "#DAA85D", "#805DDADA", listOf("#FFFFFF", "#FFF4BC"),
            R.mipmap.icon_vip1_title_res, R.mipmap.icon_vip1_top_logo, "#010101"
        ),
        // vip2
        VipBean(
            "#A26DDD", "#805D7CDA", listOf("#FFFFFF", "#FFF4BC"),
            R.mipmap.icon_vip2_title_res, R.mipmap.icon_vip2_top_logo, "#010101"
        ),
        // vip3
        VipBean(
            "#95DAFF", "#80DA5DB0", listOf("#FFFFFF", "#FFF4BC"),
            R.mipmap.icon_vip3_title_res, R.mipmap.icon_vip3_top_logo, "#010101"
        ),
        // vip4
        VipBean(
            "#D980CF", "#80BB5DDA", listOf("#FFFFFF", "#FFF4BC"),
            R.mipmap.icon_vip4_title_res, R.mipmap.icon_vip4_top_logo, "#010101"
        ),
        // vip5
        VipBean(
            "#F58E49", "#80DA5D6A", listOf("#FFFFFF", "#FFF4BC"),
            R.mipmap.icon_vip5_title_res, R.mipmap.icon_vip5_top_logo, "#010101"
        ),
        // vip6
        VipBean(
            "#00797B", "#80DA5D6A", listOf("#FFFFFF", "#FFF4BC"),
            R.mipmap.icon_vip6_title_res, R.mipmap.icon_vip5_top_logo, "#010101"
        )
    )

    /**
     * 创建会员 item 的数据
     * @activity [LantaRenVipActivity]
     * @vipItemColor 该会员 背景颜色
     */
    private fun LantaRenVipActivity.createVipItem(vipItemColor: String): VipBeanItem = VipBeanItem(
        vipItemColor, R.mipmap.bg_privil_item_vip,
        MutableList(7) {
            // The lambda runs once per slot, so the seven entries are separate objects, each
            // starting with itemRes "" and itemTitle "". Changing one slot's var fields leaves the
            // others alone.
            VipBeanItemBean()
        }
    )

    /** 会员item 的数据列表 */
    private val vipItems = listOf(
        // vip1
        createVipItem("#71D6D6"),
        // vip2
        createVipItem("#718AD6"),
        // vip3
        createVipItem("#D671B4"),
        // vip4
        createVipItem("#BD71D6"),
        // vip5
        createVipItem("#D6717B"),
        // vip6
        createVipItem("#00C5CF")
    )

    /**
     * Each required child is looked up in turn, and id follows the lookup in progress so a missing
     * view can be named. Example: if the back frame is found but img_voice_room_vip_describe is
     * not, id holds the describe id when the exception is built.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be that type or the cast throws.
        val view = inflater.inflate(R.layout.lantaren_activity_vip, null, false)
        // 记录当前查找的 id，缺失时用于报错
        var id = R.id.fl_voice_room_vip_back
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_voice_room_vip_back)
        if (backLayout != null) {
            id = R.id.img_voice_room_vip_describe
            val describeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.img_voice_room_vip_describe)
            if (describeImage != null) {
                id = R.id.mi_voice_room_vip
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.mi_voice_room_vip)
                if (tabLayout != null) {
                    id = R.id.vp_voice_room_vip
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp_voice_room_vip)
                    if (viewPager != null) {
                        // Reached only when all four views exist.
                        return LantaRenPagerBinding(view as ConstraintLayout, backLayout, describeImage, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Fails at once, naming the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The cast assumes mBinding holds the object returned by inflateBinding.
     */
    override fun initListeners() = (mBinding as LantaRenPagerBinding).run {
        // The back frame is routed to onClick, which finishes the activity.
        flLantaRenVipBack.setOnClickListener(this@LantaRenVipActivity)
        imgLantaRenVipDescribe.setOnClickListener(NavigationClickListener(2))
    }

    override fun initData() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.run {
                refreshTrigger.collect {
                    when (it) {
                        // 402 means insufficient balance; every other value is ignored here.
                        402 -> {
                            // 余额不足
                            if (dialog == null) {
                                // Built only once and kept in the field, so later 402 emissions
                                // show the same instance instead of stacking new dialogs.
                                dialog = BaseTipDialog(this@LantaRenVipActivity, -1)
                                dialog?.setCancelText(getString(R.string.lantaren_text_purchase_failed))
                                dialog?.setMessage(getString(R.string.lantaren_text_purchase_failed_tip))
                                dialog?.setConfirmText(getString(R.string.lantaren_text_recharge))
                                dialog?.callback = WalletNavCallback()
                            }
                            dialog?.show()
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // May be null when the extra is absent; it is passed unchanged to every page.
        headFrameUrl = intent.getStringExtra("headFrameUrl")

        (mBinding as LantaRenPagerBinding).run {
            // The page count equals vipBeans.size (six), and position indexes vipNames, vipBeans
            // and vipItems in parallel, so all three lists must keep the same length and order.
            // Example: position 2 gets "VIP3", the third bean and the "#D671B4" item.
            val adapter = BasePagerAdapter(this@LantaRenVipActivity, vipBeans.size) { position ->
                val fragment = LantaRenVipFragment()
                val bundle = Bundle()
                bundle.putString("vipName", vipNames[position])
                bundle.putSerializable("vipBean", vipBeans[position])
                bundle.putSerializable("vipResBean", vipBeans[position])
                bundle.putSerializable("vipItemList", vipItems[position])
                bundle.putString("headFrameUrl", headFrameUrl)
                fragment.arguments = bundle
                fragment
            }

            vpLantaRenVip.setAdapter(adapter)
            // Keeps one page on each side of the current page created.
            vpLantaRenVip.offscreenPageLimit = 1
            // Tab setup is delegated to the strategy; attach links the tabs to the pager pages so
            // selecting either one moves the other.
            TabLayoutMediator(miLantaRenVip, vpLantaRenVip, VipTabConfigurationStrategy(this@LantaRenVipActivity, 7))
                ?.attach()
            miLantaRenVip.addOnTabSelectedListener(VipTabSelectedListener(this@LantaRenVipActivity))

            // Tier to open first; falls back to defaultIndex.
            val findIndex = intent.getIntExtra("vipIndex", defaultIndex)
            // Posted to the pager's message queue, so the page selection runs after this setup
            // finishes rather than inside initViews.
            vpLantaRenVip.post(PageSelectRunnable(findIndex, 12, this@LantaRenVipActivity))

            // Started last, once the adapter and tabs are in place.
            viewModel.getVipInfo()
        }
    }

    /**
     * Only the back frame id does anything; every other id falls through to a no-op.
     */
    override fun onClick(v: View) = when (v.id) {
        R.id.fl_voice_room_vip_back -> finish()
        else -> {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed on destroy so the dialog window does not outlive the activity; clearing the
        // field then drops the dialog, which holds this activity as its context.
        dialog?.run {
            dismiss()
        }
        dialog = null
    }
}
