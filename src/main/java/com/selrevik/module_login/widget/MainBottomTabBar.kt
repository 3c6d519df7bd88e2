package com.selrevik.module_login.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ModuleLoginMainBottomTabBarBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ColorUtils
import com.example.common.widget.GradientTextView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import constant.TabIds
import androidx.viewbinding.ViewBindings
import com.gyf.immersionbar.ImmersionBar

/**
 * 首页底部自定义 Tab 栏，4 个入口（房间/游戏/聊天/我的）。
 * 选中时先显示选中图标，再在同一个 SVGAImageView 上播 checkout 动画；动画结束时若该 tab 仍被选中，则还原选中图标。
 */
class MainBottomTabBar : FrameLayout {

    interface OnTabSelectListener {
        fun onTabSelected(tab: Int)
    }

    private lateinit var binding: ModuleLoginMainBottomTabBarBinding

    /**
     * SVGA 解析器，只在本控件内用。懒加载，第一次用时再创建。
     */
    private val svgaParser by lazy { SVGAParser(BaseApplication.mContext) }

    var selectListener: OnTabSelectListener? = null

    /** 当前选中 Tab，选中时用于判断且不做重复动画。 */
    private var selectedTab = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.module_login_main_bottom_tab_bar, this, false)
        addView(rootView)
        // 按 id 取出各子 View，缺少时返回缺少的 id
        val missingId: Int? = run {
            val lottieChar = ViewBindings.findChildViewById(rootView, R.id.lottieChar) as SVGAImageView?
                ?: return@run R.id.lottieChar
            val lottieMainGame = ViewBindings.findChildViewById(rootView, R.id.lottieMainGame) as SVGAImageView?
                ?: return@run R.id.lottieMainGame
            val lottieMainLantaRen = ViewBindings.findChildViewById(rootView, R.id.lottieMainLantaRen) as SVGAImageView?
                ?: return@run R.id.lottieMainLantaRen
            val lottieMine = ViewBindings.findChildViewById(rootView, R.id.lottieMine) as SVGAImageView?
                ?: return@run R.id.lottieMine
            val lottieMineUnRead = ViewBindings.findChildViewById(rootView, R.id.lottieMineUnRead) as GradientTextView?
                ?: return@run R.id.lottieMineUnRead
            val root = rootView as ConstraintLayout
            val rlChar = ViewBindings.findChildViewById(rootView, R.id.rlChar) as ConstraintLayout?
                ?: return@run R.id.rlChar
            val rlMainGame = ViewBindings.findChildViewById(rootView, R.id.rlMainGame) as ConstraintLayout?
                ?: return@run R.id.rlMainGame
            val rlMainLantaRenIn = ViewBindings.findChildViewById(rootView, R.id.rlMainLantaRenIn) as ConstraintLayout?
                ?: return@run R.id.rlMainLantaRenIn
            val rlMine = ViewBindings.findChildViewById(rootView, R.id.rlMine) as ConstraintLayout?
                ?: return@run R.id.rlMine
            val tvLottieChar = ViewBindings.findChildViewById(rootView, R.id.tvLottieChar) as TextView?
                ?: return@run R.id.tvLottieChar
            val tvLottieMainGame = ViewBindings.findChildViewById(rootView, R.id.tvLottieMainGame) as TextView?
                ?: return@run R.id.tvLottieMainGame
            val tvLottieMainLantaRen = ViewBindings.findChildViewById(rootView, R.id.tvLottieMainLantaRen) as TextView?
                ?: return@run R.id.tvLottieMainLantaRen
            val tvLottieMine = ViewBindings.findChildViewById(rootView, R.id.tvLottieMine) as TextView?
                ?: return@run R.id.tvLottieMine
            val tvUnreadCount = ViewBindings.findChildViewById(rootView, R.id.tvUnreadCount) as GradientTextView?
                ?: return@run R.id.tvUnreadCount
            binding = ModuleLoginMainBottomTabBarBinding(
                root, lottieChar, lottieMainGame, lottieMainLantaRen,
                lottieMine, lottieMineUnRead, rlChar, rlMainGame, rlMainLantaRenIn,
                rlMine, tvLottieChar, tvLottieMainGame, tvLottieMainLantaRen, tvLottieMine, tvUnreadCount
            )
            null
        }
        if (missingId != null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding.rlChar.setOnClickListener(TabClickListener(this, 0))
        binding.rlMine.setOnClickListener(TabClickListener(this, 1))
        binding.rlMainLantaRenIn.setOnClickListener(TabClickListener(this, 2))
        binding.rlMainGame.setOnClickListener(TabClickListener(this, 3))
    }


    /**
     * 播单个 tab 的 checkout SVGA：解析完成时该 tab 仍被选中才播放，播完后仅当该 tab 仍被选中时还原选中图标，并解绑回调防泄漏。
     * */
    fun playTabAnimation(
        view: SVGAImageView,
        svgaPath: String,
        @DrawableRes endRes: Int,
        tab: Int ) {

        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (selectedTab != tab) return
                val drawable = SVGADrawable(videoItem)
                view.setLoops(1)
                view.setCallback(object : SVGACallback {
                    override fun onStep(frame: Int) {}
                    override fun onFinished() {
                        // 播放结束：解绑回调，仍被选中时还原选中图标
                        view.setCallback(null)
                        if (selectedTab == tab) {
                            view.setImageResource(endRes)
                        }
                    }
                    override fun onRepeat() {}

                })
                view.setImageDrawable(drawable)
                view.startAnimation()
            }

           override fun onError() {}
        }
        svgaParser.decodeFromAssets(svgaPath, callback)

    }

    /**
     * 选中新 tab：通知监听、重置所有 tab、给新 tab 换选中图标和主题色文字，并对新 tab 播 checkout SVGA。
     * 未设置监听时不做任何处理。
     * @param animate 为 false 或选中的是当前 tab 时不播动画
     */
    fun selectTab(tab: Int, animate: Boolean) {
        val shouldAnimate = animate && tab != selectedTab
        val listener = selectListener ?: return
        listener.onTabSelected(tab)
        selectedTab = tab
        val lottieChar = binding.lottieChar
        val lottieMainGame = binding.lottieMainGame
        val lottieMainLantaRen = binding.lottieMainLantaRen
        val lottieMine = binding.lottieMine
        // 1）停播 SVG 并解绑回调，防泄漏
        lottieChar.stopAnimation()
        lottieMainGame.stopAnimation()
        lottieMainLantaRen.stopAnimation()
        lottieMine.stopAnimation()
        lottieChar.setCallback(null)
        lottieMainGame.setCallback(null)
        lottieMainLantaRen.setCallback(null)
        lottieMine.setCallback(null)

        // 2）所有 tab 先恢复未选中图标和白色文字
        lottieChar.setImageResource(R.mipmap.home_tab_room_un_checkout)
        lottieMainGame.setImageResource(R.mipmap.home_tab_game_un_checkout)
        lottieMainLantaRen.setImageResource(R.mipmap.home_tab_chat_un_checkout)
        lottieMine.setImageResource(R.mipmap.home_tab_mine_un_checkout)
        binding.tvLottieChar.setTextColor(Color.WHITE)
        binding.tvLottieMainGame.setTextColor(Color.WHITE)
        binding.tvLottieMainLantaRen.setTextColor(Color.WHITE)
        binding.tvLottieMine.setTextColor(Color.WHITE)
        // 3）选中的 tab 换成选中图标和主题色文字，需要时播动画
        when (tab) {
            TabIds.ROOM -> {
                lottieChar.setImageResource(R.mipmap.home_tab_room_checkout)
                if (shouldAnimate) {
                    playTabAnimation(
                        lottieChar,
                        "home_tab_voice_room_checkout.svga",
                        R.mipmap.home_tab_room_checkout,
                        tab
                    )
                }
                binding.tvLottieChar.setTextColor(ColorUtils.getColor2(R.color.theme_color, context))
            }

            TabIds.GAME -> {
                lottieMainGame.setImageResource(R.mipmap.home_tab_game_checkout)
                if (shouldAnimate) {
                    playTabAnimation(
                        lottieMainGame,
                        "home_tab_game_checkout.svga",
                        R.mipmap.home_tab_game_checkout,
                        tab
                    )
                }
                binding.tvLottieMainGame.setTextColor(ColorUtils.getColor2(R.color.theme_color, context))
            }

            TabIds.CHAT -> {
                lottieMainLantaRen.setImageResource(R.mipmap.home_tab_chat_checkout)
                if (shouldAnimate) {
                    playTabAnimation(
                        lottieMainLantaRen,
                        "home_tab_char_checkout.svga",
                        R.mipmap.home_tab_chat_checkout,
                        tab
                    )
                }
                binding.tvLottieMainLantaRen.setTextColor(ColorUtils.getColor2(R.color.theme_color, context))
            }

            TabIds.MINE -> {
                lottieMine.setImageResource(R.mipmap.home_tab_mine_checkout)
                if (shouldAnimate) {
                    playTabAnimation(
                        lottieMine,
                        "home_tab_mine_checkout.svga",
                        R.mipmap.home_tab_mine_checkout,
                        tab
                    )
                }
                binding.tvLottieMine.setTextColor(ColorUtils.getColor2(R.color.theme_color, context))
            }
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val navBarHeight = context as Activity
        val statusBarHelper = ImmersionBar.getStatusBarHeight(navBarHeight)
        val navHeight = if (Build.VERSION.SDK_INT >= 30) {
            rootWindowInsets?.getInsets(WindowInsets.Type.systemBars())
                ?.run { this.bottom }
                ?: statusBarHelper
        } else statusBarHelper
        binding.root.setPadding(0, 0, 0, navHeight)
    }

    /**
     * 设置底部「聊天」tab 未读徽标：数量不大于 0 时隐藏，否则显示。
     */
    fun setImUnreadCountBadge(count: Int) {
        if (count <= 0) {
            binding.tvUnreadCount.setVisibility(View.GONE)
        } else {
            binding.tvUnreadCount.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 设置底部「我的」tab 未读徽标：数量不大于 0 时隐藏，否则显示。
     */
    fun setMineUnreadCountBadge(count: Int) {
        if (count <= 0) {
            binding.lottieMineUnRead.setVisibility(View.GONE)
        } else {
            binding.lottieMineUnRead.setVisibility(View.VISIBLE)
        }
    }

}
