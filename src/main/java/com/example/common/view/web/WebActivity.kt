/*
 * Shows a web page in a WebView under a title bar, with a progress bar and a JavaScript bridge.
 * start() packs the URL and title into an Intent, and onCreate reads those extras, styles the
 * system bars and the title bar, configures the WebView and loads the URL. The activity implements
 * AppWebView and passes itself to both custom clients, and its overrides set the title, drive the
 * progress bar and open the picture picker for file inputs. A fixed title from the extras takes
 * precedence over titles reported by the page.
 */
package com.example.common.view.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.example.common.utils.ColorUtils
import com.example.common.utils.AppUtils.logInfo
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.emicaluclator.loancalculations.R
import com.gyf.immersionbar.BarHide
import androidx.core.content.ContextCompat as ContextHelper
import strings.StringUtils
import com.gyf.immersionbar.ImmersionBar as NavigationBarUtils

/**
 * webView显示H5 Activity
 */
class WebActivity : AppCompatActivity(), AppWebView {

    /**
     * This field and the other lateinit views are assigned in onCreate, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mWebView: WebView

    lateinit var mProgress: ProgressBar

    lateinit var flTitleBack: FrameLayout

    lateinit var mTitle: TextView

    lateinit var titleView: View

    /**
     * Holds the title from the extras. While it is non-empty, onPageTitle leaves the title text
     * alone.
     */
    private var pageTitle: String? = null


    companion object {

        @JvmStatic
        fun start(activity: FragmentActivity, url: String?, title: String? = null,  bgRes: Int = 0) {
            if (url.isNullOrEmpty()) {
                return
            }
            logInfo("webUrl地址：$url")
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("key_url", url)
            intent.putExtra("key_title", title)
            intent.putExtra("key_navigation", false)
            intent.putExtra("key_green_mode", false)
            ContextHelper.startActivity(activity, intent, null)
        }
    }

    /**
     * Limits the picker to one item. PickResultCallback type 0 then returns that item's file Uri
     * to the page's chooser callback.
     */
    override fun showFileChooser(callback: ValueCallback<Array<Uri>>?) {
        PictureSelectorHelper.openImage(
            this@WebActivity,
            maxSelectNum = 1,
            page = 0,
            callback = PickResultCallback(callback, 0)
        )
    }

    override fun onPageTitle(title: String?) {
        // 标题是链接或已有固定标题时不覆盖
        if (StringUtils.isUrl(title) || StringUtils.isNotEmpty(pageTitle)) {
            return
        }
        mTitle.text = title
    }

    /**
     * At 100 the bar hides; any other value shows it and sets that progress. For example, 40 shows
     * the bar at 40, 100 hides it, and a later 10 shows it again.
     */
    override fun onProgress(progress: Int) {
        if (progress == 100) {
            mProgress.visibility = View.GONE
        } else {
            if (mProgress.visibility == View.GONE) {
                mProgress.visibility = View.VISIBLE
            }
            mProgress.progress = progress
        }
    }

    @JavascriptInterface
    fun finishForJs() {
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Green mode draws edge to edge and turns off light-appearance bars, so that the icons
        // suit a dark background.
        val isTheme = intent.getBooleanExtra("key_green_mode", false)
        if (isTheme) {
            enableEdgeToEdge()
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
        }
        setContentView(R.layout.activity_web)
        // url stays null when the extra is missing, and nothing is loaded later.
        val url = if (intent.getStringExtra("key_url") != null) {
            intent.getStringExtra("key_url")!!
        } else {
            null
        }
        if (intent.getStringExtra("key_title") != null) {
            this.pageTitle = intent.getStringExtra("key_title")
        }
        titleView = findViewById(R.id.includedWeb)
        // Navigation mode hides the system navigation bar and the title view.
        val isNavigation = intent.getBooleanExtra("key_navigation", false)
        //使用沉浸模式
        val navigationBar = NavigationBarUtils.with(this)
        val barParams = navigationBar.barParams
        val statusBarAlpha = barParams.statusBarAlpha
        barParams.statusBarDarkFont = true
        barParams.statusBarAlpha = statusBarAlpha
        if (isNavigation) {
            barParams.hideNavigationBar = true
            navigationBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            titleView.visibility = View.GONE
        } else {
            // Without green mode, the status bar becomes white with dark icons and the navigation
            // bar white with dark icons.
            if (!isTheme) {
                navigationBar.statusBarDarkFont(true)
                navigationBar.statusBarColor(R.color.color_FFFFFF)
                navigationBar.navigationBarDarkIcon(true)
                val color = ContextHelper.getColor(this, R.color.color_FFFFFF)
                navigationBar.barParams.navigationBarColor = color
            }

            titleView.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.clTitle).setBackgroundColor(
            ColorUtils.getColor2(
                R.color.color_FFFFFF,
                this
            )
        )
        findViewById<View>(R.id.sbv_title_bar).setBackgroundColor(
            ColorUtils.getColor2(
                R.color.color_FFFFFF,
                this
            )
        )
        // This runs after the green-mode block, so both bars end up with light appearance in every
        // mode.
        val c = WindowInsetsControllerCompat(window, window.decorView)
        c.isAppearanceLightStatusBars = true
        c.isAppearanceLightNavigationBars = true
        // init applies every ImmersionBar setting made above, so those settings must come before
        // this call.
        navigationBar.init()
        mWebView = findViewById(R.id.mWebView)
        mProgress = findViewById(R.id.mProgress)
        mTitle = findViewById(R.id.tvTitle)
        flTitleBack = findViewById(R.id.flTitleBack)
        val imageBack: ImageView = findViewById(R.id.imgTitleBack)
        imageBack.setImageResource(R.mipmap.icon_back_black)
        mTitle.setTextColor(ColorUtils.getColor2(R.color.color_333333, this))
        flTitleBack.setOnClickListener(WebClickAction(this))
        // The themed look uses a page background, white title and back icon, and a transparent
        // WebView so the background shows through.
        if (isTheme) {
            val webAll: ConstraintLayout? = findViewById(R.id.cl_web_all)
            webAll?.setBackgroundResource(R.drawable.theme_bg_page2)
            mTitle.setTextColor(ColorUtils.getColor2(R.color.color_FFFFFF, this))
            val backImg: ImageView? = findViewById(R.id.imgTitleBack)
            backImg?.setColorFilter(ColorUtils.getColor2(R.color.color_FFFFFF, this))
            mWebView.setBackgroundColor(ColorUtils.getColor2(R.color.transparent, this))
        }
        // Each open starts with an empty cache and an empty back stack.
        mWebView.clearCache(true)
        mWebView.clearHistory()
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setLoadWithOverviewMode(true)
        mWebView.setHorizontalScrollBarEnabled(false)//水平不显示滚动条
        mWebView.setVerticalScrollbarOverlay(true)//垂直滚动条重叠
        mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY//滚动条在WebView外侧显示
        mWebView.webChromeClient = CustomWebChromeClient(this)
        mWebView.webViewClient = CustomWebViewClient(this)
        // Exposes this activity to page script under "CuteeBridge", where finishForJs is the
        // method that can be called.
        mWebView.addJavascriptInterface(this, "CuteeBridge")
        // 支持https的图片
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Compatibility mode lets an https page load some http content, such as images.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // The page loads only when StringUtils.isUrl accepts the url; otherwise the WebView stays
        // blank.
        if (StringUtils.isNotEmpty(url) && StringUtils.isUrl(url)) {
            mWebView.loadUrl(url!!)
        }
        // This is applied after setup. Because pageTitle is then non-empty, later page titles do
        // not replace it.
        if (StringUtils.isNotEmpty(pageTitle)) {
            mTitle.text = pageTitle
        }
    }

}
