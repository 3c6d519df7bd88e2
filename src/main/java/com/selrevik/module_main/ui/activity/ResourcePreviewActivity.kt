/*
 * Shows a store resource preview over a blurred copy of the screen underneath it. initViews points
 * the blur at the previous activity's content view, then copies the MallBean from the intent into
 * the view model's LiveData. The observer registered in initData maps the bean's effectStoreType
 * to a fragment class and swaps it into the preview container. An unknown type closes the page
 * instead. Fade transitions are applied both when the page opens and when it finishes.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding2.BlurOverlayBinding
import eightbitlab.com.blurview.RenderScriptBlur as CompatBlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur as PlatformBlurAlgorithm
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ActivityStackManager
import com.gyf.immersionbar.BarHide
import com.net.retrofit.bean.MallBean
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewAvatarFrameFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewBubbleFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewEntryBannerFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewHomepageAnimFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewIdCardFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewMicWaveFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewProfileCardFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewRidesFragment
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import eightbitlab.com.blurview.BlurView
import androidx.viewbinding.ViewBindings

/**
 * 预览
 */
@Route(path = "/module_mine/activity/resourcePreview")
class ResourcePreviewActivity : BaseActivity<BlurOverlayBinding>() {

    /**
     * The mallBean LiveData is the only hand-off between initViews, which sets it, and the
     * observer in initData, which reads it.
     */
    private val viewModel by viewModels<PreviewViewModel>()

    /**
     * 资源类型与 Fragment 映射表
     * key：资源类型标识，value：对应的 Fragment class
     */
    private val fragmentMap: Map<String, Class<out Fragment>> = mapOf(
        "AVATAR_FRAME"     to PreviewAvatarFrameFragment::class.java,  // 头像框
        "RIDE"             to PreviewRidesFragment::class.java,     // 座驾
        "SLOT_EFFECT"      to PreviewEntryBannerFragment::class.java,   // 进场特效，
        "BUBBLE"           to PreviewBubbleFragment::class.java,    // 气泡
        "CUTE_ID_CARD"     to PreviewIdCardFragment::class.java,    // 靓号卡
        "MIC_WAVE"         to PreviewMicWaveFragment::class.java,   // 麦浪
        "ROOM_CARD"        to PreviewProfileCardFragment::class.java,  // 房间名片
        "CUTE_ID"          to PreviewIdCardFragment::class.java,    // 靓号
        "HOME_DECORATION"  to PreviewHomepageAnimFragment::class.java, // 主页装饰
        "VIP"              to PreviewHomepageAnimFragment::class.java, // VIP
    )

    /**
     * Builds the binding by hand: both child ids must exist, otherwise it throws naming the first
     * one missing. For example, if blur_view is present but fl_resource_preview is absent, the
     * message names fl_resource_preview.
     */
    override fun inflateBinding(inflater: LayoutInflater): BlurOverlayBinding {
        val view = inflater.inflate(R.layout.module_mine_activity_resour_previre, null, false)
        // 记录缺失的子 View id，用于异常信息
        var missingId = R.id.blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.blur_view) as BlurView?
        if (blurView != null) {
            // The layout root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            // The container is only checked here, not stored; later fragment transactions find it
            // by id.
            if (ViewBindings.findChildViewById(view, R.id.fl_resource_preview) as FrameLayout? != null) {
                return BlurOverlayBinding(root, blurView)
            }
            missingId = R.id.fl_resource_preview
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {

    }

    /**
     * Full screen with a black status bar lets the blurred backdrop fill the area behind the bars.
     */
    override fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fullScreen(true)
            hideBar(BarHide.FLAG_SHOW_BAR)
            statusBarColor(R.color.color_black)
            // The settings chained above are applied only when init() runs.
            init()
        }
    }

    override fun initData() {
        // 预览页根据 effectStoreType 动态替换对应 Fragment
        viewModel.mallBean.observe(this) { bean ->
            val type = bean?.effectStoreType ?: return@observe

            // 查找对应 Fragment，未找到则关闭页面
            val frag = fragmentMap[type] ?: run {

                // This goes through the overridden finish(), so the fade exit still plays.
                finish()
                return@observe
            }

            // 移除容器中已存在的 Fragment
            val existFragment = supportFragmentManager.findFragmentById(R.id.fl_resource_preview)
            // Removing the previous fragment keeps a later bean from stacking a second preview in
            // the same container.
            if (existFragment != null) {
                // The state-loss variant lets the swap commit even if the LiveData fires after the
                // activity's state has been saved.
                supportFragmentManager.beginTransaction().remove(existFragment).commitAllowingStateLoss()
            }

            // 添加新 Fragment 到容器
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_resource_preview, frag, null)
                .commitAllowingStateLoss()
        }
    }

    override fun initViews() {
        //背景空白处过渡动画
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        //空白背景毛玻璃
        val activityStack = ActivityStackManager.getActivityStack()
        // Index size - 2 is the activity just below the top of the stack. With only one entry the
        // index is -1, getOrNull returns null, and no blur is set up.
        val lastActivity = activityStack.getOrNull(activityStack.size - 2)
        val rootView = lastActivity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        // Passed as the frame-clear drawable, so each blurred frame is drawn over the previous
        // window's background rather than an empty frame.
        val windowBackground = rootView?.background

        if (rootView != null) {
            // API 31 and above use the RenderEffect blur. Older versions use RenderScript with the
            // application context. Both use radius 20.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                val blurController = binding.blurView.setupWith(rootView, PlatformBlurAlgorithm())
                blurController.setFrameClearDrawable(windowBackground)
                blurController.setBlurRadius(20f)
            } else {
                val blurController = binding.blurView.setupWith(rootView, CompatBlurAlgorithm(BaseApplication.mContext))
                blurController.setFrameClearDrawable(windowBackground)
                blurController.setBlurRadius(20f)
            }
        }

        // as? yields null when the extra is missing or has another type, so the observer returns
        // early and no preview is added.
        viewModel.mallBean.setValue(intent?.getSerializableExtra("mallBean") as? MallBean)
    }

    override fun finish() {
        // The transition is set after super.finish() so that it replaces the default exit
        // animation.
        super.finish()
        //背景空白处过渡动画
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

}
