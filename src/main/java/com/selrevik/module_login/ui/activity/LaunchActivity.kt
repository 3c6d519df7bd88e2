/*
 * Runs the launch screen: it plays a bundled video, shows a launch banner, counts down, and then
 * sends the user to login, to main, or to a user-info request. Banners come either from a local
 * cache no older than a day, which initViews replays into showBanners, or from presenter callbacks
 * that also land in showBanners. showBanners preloads images before handing a banner to
 * showLaunchBanner, and both display paths start countdown. countdown and the three-second
 * fallback timer both end in goMain, which restarts the countdown until adCompleted is true and
 * only then picks a destination. The flags sys and fromCache and the two disposables are shared
 * state that lets a later fresh list refresh the cache without redrawing once a countdown is
 * running.
 */
package com.selrevik.module_login.ui.activity

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils
import com.example.common.utils.loadImage
import com.google.gson.reflect.TypeToken
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.NavigationBarHeightView
import com.example.common.widget.vap.VapAnimView
import com.example.module_net.response.WelcomeSplashBean
import com.google.gson.Gson
import com.tencent.qgame.animplayer.util.ScaleType
import com.selrevik.module_login.present.LaunchPresent
import contract.LaunchView
import ui.binding.CardBinding
import app.device.PreferenceStore
import app.model.BannerInfoResponse as BannerItem
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/module_login/activity/launch")
class LaunchActivity :
    BaseUIActivity<LaunchPresent, CardBinding>(),
    LaunchView {
    /**
     * Holds the three-second fallback timer from initViews; disposing it in showBanners or
     * countdown stops that timer from calling goMain.
     */
    var bannerDisposable: Disposable? = null
    /**
     * Each countdown call disposes the previous subscription first, so only one countdown ticks at
     * a time.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Set to true by countdown and never cleared here; once it is true, showBanners only refreshes
     * the cache and returns.
     */
    private var sys = false
    /**
     * When true, navigateToMain and navigateToLogin also open advertisement with the true flag
     * after routing.
     */
    var openAdOnJump = false
    var advertisement: BannerItem? = null
    /**
     * goMain checks this for a logged-in user: true routes straight to main, false asks the
     * presenter for user info first.
     */
    var canJump = false
    /**
     * True only while initViews replays cached banners, so showBanners skips re-saving them and
     * leaves the fallback timer alone.
     */
    private var fromCache = false
    /**
     * Seconds shown by countdown; with 2 the caption reads 2, 1, 0.
     */
    private val countdown = 2L
    private val loginRequestCode = 1001
    /**
     * goMain will not leave the screen until this is true; showBanners sets it when it shows the
     * plain icon banner.
     */
    val adCompleted = AtomicBoolean(false)
    /**
     * Starts true and is set to false by goMain whenever it has to wait for adCompleted.
     */
    val hasNavigated = AtomicBoolean(true)

    override fun createBinding(): CardBinding {
        // 使用viewBinding实现布局
        // 绑定布局文件并初始化ViewBinding对象
        val view = layoutInflater.inflate(R.layout.module_login_activity_launch, null, false)
        // id tracks the view being looked up; when a lookup returns null, the run block is left
        // early and id still names the missing view for the exception below.
        var id = R.id.cl_jump
        run {
            val jumpLayout: ConstraintLayout = ViewBindings.findChildViewById(view, R.id.cl_jump) ?: return@run
            id = R.id.cl_recharge
            val rechargeLayout: ConstraintLayout = ViewBindings.findChildViewById(view, R.id.cl_recharge) ?: return@run
            id = R.id.imgLaunch
            val launchImage: ImageView = ViewBindings.findChildViewById(view, R.id.imgLaunch) ?: return@run
            id = R.id.iv_avatar
            val avatarImage: ImageView = ViewBindings.findChildViewById(view, R.id.iv_avatar) ?: return@run
            id = R.id.iv_frame
            val frameImage: ImageView = ViewBindings.findChildViewById(view, R.id.iv_frame) ?: return@run
            id = R.id.iv_launch_icon
            // This and some later lookups only check that the view exists; their results are not
            // passed to CardBinding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_launch_icon) ?: return@run
            id = R.id.iv_user_recharge_picture
            val rechargePicture: ImageView = ViewBindings.findChildViewById(view, R.id.iv_user_recharge_picture) ?: return@run
            id = R.id.line_bottom
            ViewBindings.findChildViewById<NavigationBarHeightView>(view, R.id.line_bottom) ?: return@run
            id = R.id.logo_and_text_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.logo_and_text_layout) ?: return@run
            id = R.id.sawtna_live
            ViewBindings.findChildViewById<GradientTextView>(view, R.id.sawtna_live) ?: return@run
            id = R.id.speak_your_magic
            ViewBindings.findChildViewById<TextView>(view, R.id.speak_your_magic) ?: return@run
            id = R.id.tv_jump_time
            val jumpTime: TextView = ViewBindings.findChildViewById(view, R.id.tv_jump_time) ?: return@run
            id = R.id.tv_user_recharge_name
            val rechargeName: MarqueeTextView = ViewBindings.findChildViewById(view, R.id.tv_user_recharge_name) ?: return@run
            id = R.id.video
            val video: VapAnimView = ViewBindings.findChildViewById(view, R.id.video) ?: return@run
            // Reached only when every lookup succeeded; the inflated root must be a
            // ConstraintLayout or the cast throws.
            return CardBinding(
                view as ConstraintLayout,
                jumpLayout, rechargeLayout, launchImage, avatarImage, frameImage, rechargePicture,
                jumpTime, rechargeName, video
            )
        }
        // Only reached after an early exit from run; the message carries the resource name of the
        // first missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(): LaunchPresent {
        //创建presenter
        return LaunchPresent(this)
    }

    override fun showBanners(list: List<BannerItem>?) {
        // 如果是缓存数据，重置标志
        val isCache = fromCache
        if (isCache) {
            fromCache = false
        }

        // 如果是新加载的数据且列表不为空，更新缓存
        if (!isCache && !list.isNullOrEmpty()) {
            try {
                // 保存数据到缓存
                val json = Gson().toJson(list)
                // Gson writes the whole list as JSON; its save time goes into the "amar_sp" file,
                // which initViews reads back to judge the 24-hour age.
                PreferenceStore.putString("launch_banner_cache", json)

                // 保存缓存时间
                PreferenceStore.context.getSharedPreferences("amar_sp", MODE_PRIVATE).edit()
                    .putLong("launch_banner_cache_time", System.currentTimeMillis()).commit()
            } catch (e: Exception) {
                // Cache write failures are only logged, so the display still goes ahead.
                e.printStackTrace()
            }
        }
        
        // 如果倒计时已经开始，直接返回
        if (sys) {
            // A countdown is already running, usually started from cached data, so fresh data only
            // updates the cache for the next launch.
            return
        }
        
        // 如果不是缓存数据，释放旧的订阅
        if (!isCache) {
            // Fresh data arrived before the fallback timer fired, so cancel it; the cache path has
            // no timer to cancel.
            bannerDisposable?.dispose()
        }
        
        // 处理空数据情况
        if (list.isNullOrEmpty()) {
            // There is nothing to show, so go straight to the routing decision.
            goMain()
            return
        }
        
        // 查找类型不为CUSTOM的广告位
        val customBanner = list.firstOrNull { it.customRule != "CUSTOM" }
        if (customBanner != null) {
            // 构建预加载图片URL列表
            val preloadUrls = mutableListOf<String>()
            
            // 添加主图片
            customBanner.image?.takeIf { it.isNotEmpty() }?.let {
                preloadUrls.add(it)
            }
            
            // 添加自定义用户头像和头饰
            customBanner.customUserList?.firstOrNull()?.let { user ->
                user.avatar?.takeIf { it.isNotEmpty() }?.let {
                    preloadUrls.add(it)
                }
                user.head?.takeIf { it.isNotEmpty() }?.let {
                    preloadUrls.add(it)
                }
            }
            
            // With no image URLs there is nothing to wait for, so the banner is shown at once.
            if (preloadUrls.isEmpty()) {
                showLaunchBanner(customBanner)
                return
            }
            
            // 使用计数器跟踪预加载进度
            val loadedCount = AtomicInteger(0)
            val totalCount = preloadUrls.size
            
            // 创建预加载监听器
            val loadCallback = {
                if (loadedCount.incrementAndGet() >= totalCount) {
                    showLaunchBanner(customBanner)
                }
            }
            
            // 开始预加载图片
            preloadUrls.forEach { url ->
                Glide.with(this)
                    .load(url)
                    .listener(ImageLoadListener(0, loadCallback))
                    .preload()
            }
        } else {
            // 显示第一个广告位
            list.firstOrNull()?.let { firstBanner ->
                advertisement = firstBanner
                // Icon layout: header is shown, body is removed, and the banner image goes into
                // icon.
                binding.header.visibility = View.VISIBLE
                binding.body.visibility = View.GONE
                
                // 显示图标
                binding.icon.visibility = View.VISIBLE
                binding.icon.loadImage(advertisement?.image)
                
                // 确保视频播放完成标志
                lifecycleScope.launch {
                    // Marking the ad complete and stopping the video lets goMain route as soon as
                    // the countdown ends, instead of restarting it.
                    adCompleted.set(true)
                    binding.vapAnim.setAnimListener(null)
                    binding.vapAnim.clearAnimation()
                    binding.vapAnim.stopPlay()
                    binding.vapAnim.visibility = View.GONE
                }
                
                // 开始倒计时
                countdown()
            } ?: goMain()
        }
    }

    /**
     * Opens the sex-selection route through ARouter and closes the launch screen.
     */
    override fun navigateToSelectSex() {
        ARouter.getInstance().build("/module_login/activity/selectSex")
            .navigation()
        finish()
    }

    /**
     * Routes to main, optionally opens advertisement, then finishes so that Back does not return
     * here.
     */
    override fun navigateToMain() {
        AppRouter.navigate("/module_login/activity/main")
        if (openAdOnJump) {
            AppUtils.handleRouteAction(advertisement, this, true)
        }
        finish()
    }

    /**
     * A logout from the presenter leads to the login route.
     */
    override fun onLogout() = navigateToLogin()

    override fun navigateToLogin() {
        AppRouter.navigate("/module_login/activity/login")
        if (openAdOnJump) {
            AppUtils.handleRouteAction(advertisement, this, true)
        }
        finish()
    }

    /**
     * The splash payload is ignored; it only triggers the banner request.
     */
    override fun onSplashLoaded(splash: WelcomeSplashBean?) {
        present.getLaunchBanner()
    }

    /**
     * Sets up full screen, click handlers and the launch video, then either replays cached banners
     * or arms the fallback timer and requests config.
     */
    override fun initViews() {
        // 启动页全屏展示
        setFullScreen(true)
        
        // 点击事件 - 图标点击跳转广告页面
        binding.icon.setOnClickListener {
            // Both the icon and header taps open advertisement with the false flag; advertisement
            // stays null until a banner is shown.
            AppUtils.handleRouteAction(advertisement, this, false)
        }
        
        // 广告Banner点击跳转
        binding.header.setOnClickListener {
            AppUtils.handleRouteAction(advertisement, this, false)
        }
        
        // 设置视频播放配置
        binding.vapAnim.setScaleType(ScaleType.CENTER_CROP)
        // The video plays from assets while banners load; LaunchAnimListener receives this
        // activity.
        binding.vapAnim.playFromAssets("launch_video.mp4")
        binding.vapAnim.setAnimListener(LaunchAnimListener(this))
        
        // 尝试使用缓存数据
        var cachedList: List<BannerItem>? = null
        try {
            val json = PreferenceStore.getString("launch_banner_cache", "")
            if (json.isNotEmpty()) {
                val sp =
                    PreferenceStore.context.getSharedPreferences("amar_sp", MODE_PRIVATE)
                val cacheTime = sp.getLong("launch_banner_cache_time", 0)
                // One day is 86,400,000 ms; a missing timestamp reads as 0, so its age is far over
                // a day and the cache is ignored.
                val oneDayMs = 1000L * 60 * 60 * 24
                if (System.currentTimeMillis() - cacheTime <= oneDayMs) {
                    // A TypeToken makes Gson build a List of BannerItem; parse errors fall to the
                    // catch and leave cachedList null.
                    cachedList = Gson().fromJson(json, object : TypeToken<List<BannerItem>>() {}.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // Cached banners are shown at once and the countdown begins; config is still requested so
        // that a fresh list can update the cache.
        if (cachedList != null) {
            // 有有效缓存，使用缓存数据
            fromCache = true
            showBanners(cachedList)
            fromCache = false
            // 后台请求新数据更新缓存
            present.getConfigSystem()
        } else {
            // 无缓存或缓存已过期，设置超时处理
            Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    io.reactivex.Observer<Long> {
                    // Stored so that a fresh showBanners call or countdown can cancel this timer
                    // before it fires.
                    override fun onSubscribe(d: Disposable) {
                        bannerDisposable = d
                    }
                    override fun onNext(t: Long) {}
                    override fun onError(e: Throwable) {
                        goMain()
                    }

                    override fun onComplete() {
                        // If no fresh list arrives within three seconds, routing goes ahead
                        // without a banner.
                        goMain()
                    }
                })
            // Requested after the timer is armed, so a fast reply can still cancel it.
            present.getConfigSystem()
        }
    }

    /**
     * 显示启动页Banner广告
     */
    private fun showLaunchBanner(banner: BannerItem) {
        // Custom layout: hides the icon, keeps body's space with INVISIBLE, and fills header with
        // the banner image and the first user's nickname, head and avatar.
        advertisement = banner
        
        // 隐藏图标，显示广告内容
        binding.icon.visibility = View.GONE
        binding.body.visibility = View.INVISIBLE
        binding.header.visibility = View.VISIBLE
        
        // 显示用户昵称
        banner.customUserList?.firstOrNull()?.let { user ->
            binding.marquee.text = user.nickname ?: ""
        }
        
        // 计算需要加载的图片数量
        val totalCount = 1 + (if (banner.customUserList?.firstOrNull() != null) 2 else 0)
        // totalCount is 1 for the main image, or 3 when a first custom user exists; with a user,
        // the third finished load completes the count.
        val loadedCount = AtomicInteger(0)
        
        // 创建加载监听器
        val loadCallback = {
            if (loadedCount.incrementAndGet() >= totalCount) {
                runOnUiThread {
                    // 可以在这里执行额外的UI更新操作
                }
            }
        }
        
        // 加载主图
        Glide.with(this)
            .load(banner.image ?: "")
            .listener(ImageLoadListener(1, loadCallback))
            .into(binding.corner)
        
        // 加载用户相关图片
        banner.customUserList?.firstOrNull()?.let { user ->
            // 加载头饰
            binding.overlay.visibility = View.VISIBLE
            // The overlay is loaded from user.head, with an empty string passed when head is null.
            Glide.with(this)
                .load(user.head ?: "")
                .listener(ImageLoadListener(2, loadCallback))
                .into(binding.overlay)
            
            // 加载头像
            val transform = MultiTransformation(CircleCrop())
            // The circle crop applies both to static images and, through
            // WebpDrawableTransformation, to animated WebP frames.
            binding.image.visibility = View.VISIBLE
            Glide.with(this)
                .load(user.avatar ?: "")
                .optionalTransform(transform)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(transform)
                )
                .listener(ImageLoadListener(3, loadCallback))
                .into(binding.image)
        }

        // 开始倒计时
        countdown()
    }

    /**
     * 页面跳转逻辑
     */
    fun goMain() {
        // Runs on the main dispatcher. If adCompleted is still false, it keeps the header up and
        // restarts countdown, so goMain runs again about three seconds later, repeating until the
        // flag is set.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // 检查广告是否完成
                if (!adCompleted.get()) {
                    // 广告未播放完成，一直显示启动图
                    hasNavigated.set(false)
                    binding.header.visibility = View.VISIBLE
                    countdown()
                } else {
                    binding.header.visibility = View.GONE
                    // 广告已完成，执行跳转
                    countdownDisposable?.dispose()
                    
                    // An empty token means the user is not logged in, so the presenter logs out;
                    // otherwise canJump chooses between direct main navigation and a user-info
                    // request.
                    val token = PreferenceStore.getString("login_user_token", "")
                    if (TextUtils.isEmpty(token)) {
                        // 未登录状态，跳转到登录页
                        present.logout()
                    } else if (canJump) {
                        // 可以直接跳转到主页
                        navigateToMain()
                    } else {
                        // 需要获取用户信息再跳转
                        present.getUserInfo()
                    }
                }
            } catch (e: Exception) {
                // Any exception while deciding sends the user down the logout path.
                present.logout()
            }
        }
    }

    /**
     * 启动倒计时
     */
    fun countdown() {
        // Setting sys stops later banner lists from redrawing; both the fallback timer and any
        // previous countdown are cancelled before the new one starts.
        sys = true
        bannerDisposable?.dispose()
        countdownDisposable?.dispose()
        
        // With countdown 2, take(3) keeps ticks 0, 1 and 2, mapped to 2, 1 and 0 at one, two and
        // three seconds; the stream then completes and calls goMain.
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .take(countdown + 1)  // 增加1秒以显示最后的0
            .map { countdown - it }  // 倒数显示剩余秒数
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countdownDisposable = d
                    // Registering with the presenter's disposables lets the presenter dispose it
                    // as well.
                    present.disposables?.add(countdownDisposable!!)
                }

                override fun onNext(number: Long) {
                    // 更新倒计时显示
                    binding.caption.text = number.toString()
                }

                override fun onError(e: Throwable) {
                    // 倒计时出错时直接跳转
                    goMain()
                }

                override fun onComplete() {
                    // 倒计时结束，执行跳转
                    goMain()
                }
            })
    }

    /**
     * 处理登录结果
     */
    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a RESULT_OK for request code 1001 whose data has isGoMain set to true runs
            // goMain again; other results are ignored.
            loginRequestCode -> if (resultCode == RESULT_OK) {
                val goMain = data?.getBooleanExtra("isGoMain", false) ?: false
                if (goMain) {
                    goMain()
                }
            }
        }
    }

    protected override fun onDestroy() {
        // 释放倒计时资源
        super.onDestroy()
        // Both subscriptions are disposed so that neither can call goMain on a destroyed activity.
        countdownDisposable?.dispose()
        // 释放Banner请求资源
        bannerDisposable?.dispose()
    }
}
