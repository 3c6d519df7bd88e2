/*
 * Hosts a Baloot table game in a WebView. initViews places the content layout and sets up the
 * WebView and its client. loadData observes the view model: a FAIL load state opens a retry
 * dialog, an OPEN game status starts the loading animation, and each non-null base URL loads a
 * game URL that carries the layout offsets as screen-height fractions. The view model is created
 * on first access and follows the activity's service binder, binding and unbinding with it, so it
 * must first be read while the fragment's view exists.
 */
package com.lantaren.ui.fragment.game

import com.gyf.immersionbar.ImmersionBar
import app.lantaren.binding.WebAnimationBinding
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils
import com.example.common.widget.SVGAImageView2
import com.example.common.widget.SVGAImageView2.Companion.playSvga
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.dialog.BalootDownFailDialog
import com.lantaren.ui.viewmodel.game.BalootGameViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import androidx.viewbinding.ViewBindings

/**
 * 桌面游戏网页
 *
 */
class BalootGameFragment : BaseFragment<WebAnimationBinding>(){

    // 供 BalootWebViewClient 取回页面
    class FragmentHolder(val fragment: BalootGameFragment?)

    companion object{

        /**
         * ViewUtils.setGone gets the same flag for the content layout. The loading SVGA plays
         * while the flag is true and is stopped when it is false.
         */
        fun WebAnimationBinding.showLoading(isLoading: Boolean){

            ViewUtils.setGone(this.contentLayout, isLoading)

            if(isLoading){
                animationView.playSvga("baloot_loading.svga")
            }else{
                animationView.stopAnimation(true)
            }
        }
    }

    override fun initViews() {


        val layoutParams = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams

        // With a navigation bar the usable height also counts the status bar. The URL builder in
        // loadData repeats this formula, so both must change together.
        val maxHeightPx = if (ImmersionBar.hasNavigationBar(requireActivity())) {
            ScreenUtil.getScreenHeight() + ImmersionBar.getStatusBarHeight(requireActivity())
        } else {
            ScreenUtil.getScreenHeight()
        }

        val top = ScreenUtil.dpToPx(80f) + ImmersionBar.getStatusBarHeight(requireActivity())

        // Top offset of the game area: an 80dp bar plus the status bar, plus one sixth of the
        // screen width.
        val contentTopMargin = top + ScreenUtil.getScreenWidth() / 6

        // All operands are Int, so the inner division truncates. Example: height 2000,
        // contentTopMargin 500, dpToPx(100) = 300 gives 300/2000 = 0, then (2000-500-0)/2 + 500 -
        // 300 = 950.
        layoutParams.topMargin = ((maxHeightPx - contentTopMargin - (ScreenUtil.dpToPx(100f) / maxHeightPx)) / 2) + contentTopMargin - ScreenUtil.dpToPx(100f)

        binding.contentLayout.layoutParams = layoutParams

        // These settings let the page run scripts, keep DOM storage and read file URLs.
        // Compatibility mode lets an HTTPS page load some HTTP resources.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccessFromFileURLs = true
        binding.webView.settings.allowUniversalAccessFromFileURLs = true
        binding.webView.settings.useWideViewPort = true // 使用宽视图模式，允许文档比屏幕宽
        binding.webView.settings.domStorageEnabled = true // 启用 DOM 存储
        binding.webView.settings.allowFileAccess = true // 允许访问文件系统
        binding.webView.settings.defaultTextEncodingName = "UTF-8" // 设置默认编码
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // The holder is set before the client is attached, so the client can reach this fragment.
        webViewClient.fragmentHolder = FragmentHolder(this)

        binding.webView.webViewClient = webViewClient
    }

    /**
     * Holds the last URL loaded. It stays empty until gameUrlBase emits a non-null value.
     */
    var gameUrl = ""

    override fun loadData() {

        // The dialog gets the room's game code, or an empty string when there is no room info.
        viewModel.loadState.observe(this) { state ->
            if (state?.name == "FAIL") {
                //显示加载出现错误界面
                BalootDownFailDialog(viewModel.roomInfo.value?.gameCode ?: "", BalootGameDownFailListener(this)).show(childFragmentManager, "BalootDownFailDialog")
            }
        }

        // Only OPEN starts the loading animation; no status handled here stops it.
        viewModel.gameStatus.observe(this) { state ->

            if (state == "OPEN") {
                binding.showLoading(true)
            }
        }

        viewModel.gameUrlBase.observe(this) { url ->

            url?.let {

                val f = if (ImmersionBar.hasNavigationBar(requireActivity())) {
                    ScreenUtil.getScreenHeight() + ImmersionBar.getStatusBarHeight(requireActivity()).toDouble()
                } else {
                    ScreenUtil.getScreenHeight().toDouble()
                }
                // 创建一个格式化对象，保留4位小数
                val df = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US));

                val top = ScreenUtil.dpToPx(80f) + ImmersionBar.getStatusBarHeight(requireActivity())
                // 格式化几个数字
                val top1 = df.format((top + ScreenUtil.getScreenWidth() / 6).toDouble() / f);
                val bottom1 = df.format((ScreenUtil.dpToPx(100f).toDouble()) / f);

                val account = viewModel.roomInfo.value?.userIdEncrypt
                // If roomInfo is null, Kotlin string templates put the literal text "null" into
                // account and roomId.
                gameUrl = "$url?account=${account}&top=${top1}&bottom=${bottom1}&roomId=${viewModel.roomInfo.value?.roomId}"

                binding.webView.loadUrl(gameUrl)
            }
        }
    }

    /**
     * Built with the fragment's lifecycle rather than the view's lifecycle.
     */
    private val webViewClient = BalootWebViewClient(lifecycle)

    // 首次获取时创建ViewModel，并随Activity中服务连接的变化进行绑定/解绑
    val viewModel: BalootGameViewModel by object : Lazy<BalootGameViewModel> {

        // Caches the model, so the binder observer is registered only on the first access.
        private var cached: BalootGameViewModel? = null

        override val value: BalootGameViewModel
            get() {
                val activity = requireActivity() as LantaRenActivity
                var model = cached
                if (model == null) {
                    val created = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[
                            BalootGameViewModel::class.java
                    ]
                    // This uses viewLifecycleOwner, so the first read of viewModel must come after
                    // the view is created. A null binder unbinds the model; any other value binds
                    // it.
                    activity.viewModel.serviceBinder.observe(
                        viewLifecycleOwner
                    )  {
                        if (it == null) created.unbind() else created.bind(it)
                    }
                    cached = created
                    model = created
                }
                return model
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    override fun initListeners() {

    }
    /**
     * The WebView is destroyed here, after the base class handles onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    override fun inflateBinding(inflater: LayoutInflater): WebAnimationBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_baloot_game, null, false)
        // 依次查找必需的子视图，缺失时报出对应的资源名
        var id = R.id.cl_baloot_ing
        val contentLayout = ViewBindings.findChildViewById(view, R.id.cl_baloot_ing) as ConstraintLayout?
        if (contentLayout != null) {
            id = R.id.iv_baloot_bg
            val bgView = ViewBindings.findChildViewById(view, R.id.iv_baloot_bg) as ImageView?
            if (bgView != null) {
                id = R.id.svg_baloot_ing
                val svgaView = ViewBindings.findChildViewById(view, R.id.svg_baloot_ing) as SVGAImageView2?
                if (svgaView != null) {
                    id = R.id.web_baloot_game
                    val webView = ViewBindings.findChildViewById(view, R.id.web_baloot_game) as WebView?
                    if (webView != null) {
                        // The root view is cast to ConstraintLayout; the four children are passed
                        // in layout order.
                        return WebAnimationBinding(view as ConstraintLayout, contentLayout, bgView, svgaView, webView)
                    }
                }
            }
        }
        // id still holds the ID of the first child that was not found, so the exception names that
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
