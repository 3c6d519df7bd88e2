/*
 * Sets up the app process: attachBaseContext applies a UI locale, and onCreate then wires shared
 * contexts, networking hooks, lifecycle observers, one-time device activation, caches, the NetEase
 * IM SDK with its parsers and observers, notification channels and crash reporting.
 * attachBaseContext stores defaultLocale, which onCreate later hands to RetrofitManager, so the
 * two rely on the framework calling them in that order. Steps guarded by NIMUtil.isMainProcess run
 * only in the main process, and the rest runs in every process where this Application starts.
 * onRxError and onTrimMemory both act on the HTTP response cache that onCreate installs.
 */
package com.meltador.selrevik

import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Build

import androidx.appcompat.widget.NotificationChannels
import androidx.lifecycle.ProcessLifecycleOwner

import app.chat.ChatEventObserver
import app.device.AppContextUtils
import app.device.DeviceInfo2
import app.device.DomainConfig
import app.device.PreferenceStore
import im.ImHelper
import app.locale.LocaleHelper
import app.locale.LocaleRegistry
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.event.ImEventObserver
import com.example.common.utils.AppLifecycleTracker
import com.example.common.utils.LogoutHelper
import com.example.common.utils.getStringRes
import com.example.module_net.http.DefaultObserver
import com.example.module_net.http.RetrofitManager
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NotificationFoldStyle
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.util.NIMUtil
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.lantaren.bean.msgattachments.nim.NimAttachParser
import com.selrevik.module_main.ui.activity.IMPushActivity
import com.selrevik.module_main.ui.attachments.base.CustomAttachParser
import com.selrevik.module_main.ui.dialog.MsgNotifyView
import com.selrevik.module_main.ui.fragment.FragmentCallbacks
import com.meltador.selrevik.lifecycle.BuglyLifecycle
import com.meltador.selrevik.lifecycle.PictureSelectorLifecycle
import com.meltador.selrevik.lifecycle.TokenInvalidLifecycle
import com.meltador.selrevik.utils.InstallReferrerUtil

import java.io.File
import java.util.Locale

import kotlin.reflect.AppHelpers

class MainApplication : BaseApplication() {
    var initialized = false

    // 自定义通知观察者
    val customNotificationObserver = ChatEventObserver(this, 2)


    /**
     * Handles RxJava errors. An OutOfMemoryError triggers a best-effort cleanup before logging,
     * whether it is thrown directly or is the immediate cause; only one level of cause is checked.
     */
    override fun onRxError(e: Throwable) {
        // 记录RxJava错误
        LogUtils.e("MainApplication", "RxJava error occurred", e)
        
        // 检查是否是OOM错误
        if (e is OutOfMemoryError || e.cause is OutOfMemoryError) {
            // Only Exception is caught here, so a failing cleanup step is logged and swallowed,
            // while an Error thrown during cleanup still propagates.
            try {
                System.gc()
                
                // 清理缓存
                val cacheDir = SVGACache.getCacheDir()
                // Clears the SVGA disk cache only when its directory exists and is not the root
                // path. The clearing runs on the SVGA parser's thread pool, not on the calling
                // thread.
                if ("/" != cacheDir && File(cacheDir).exists()) {
                    SVGAParser.threadPoolExecutor.execute { SVGACache.clearCache() }
                }
                // Reuses the trim hook below at critical level, which flushes the installed HTTP
                // response cache.
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
            } catch (cleanupError: Exception) {
                LogUtils.e("MainApplication", "Memory cleanup failed", cleanupError)
            }
        }
        LogUtils.e("RxJavaError", e)
    }

    /**
     * Runs before onCreate, so defaultLocale is already set when onCreate passes it to
     * RetrofitManager.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        try {
            defaultLocale = base.resources.configuration.locale
            // isO3Country can throw for some locales; runCatching turns that into null. A null or
            // empty three-letter country code sends the search through the configured locale list.
            // Example: a primary locale with a language but no country gives an empty code, so the
            // first listed locale that has a country replaces it.
            if (runCatching { defaultLocale?.isO3Country }.getOrNull().isNullOrEmpty()) {
                val localeList = base.resources.configuration.locales
                for (i in 0 until localeList.size()) {
                    val locale = localeList[i]
                    if (locale != null && !runCatching { locale.isO3Country }.getOrNull().isNullOrEmpty()) {
                        defaultLocale = locale
                        break
                    }
                }
                // Only a null primary locale with no usable list entry reaches the JVM default; a
                // non-null primary locale without a country is kept as it is.
                if (defaultLocale == null) {
                    defaultLocale = Locale.getDefault()
                }
            }
            val sp = getSharedPreferences("amar_sp", MODE_PRIVATE)
            // -2 means no language was saved. Any stored id is applied directly and skips locale
            // matching.
            val langId = sp.getInt("LANGUAFE", -2)
            if (langId != -2) {
                LocaleHelper.setAppLocale(langId, this)
            } else {
                val language = defaultLocale?.language
                // The last matching language wins; 1 is the fallback
                var matchedId = 1
                // Matching compares the language only, so the country picked above does not affect
                // the id. When several entries share a language, map iteration order decides which
                // key is kept.
                for ((key, value) in LocaleRegistry.localeByCode) {
                    if (value.language == language) {
                        matchedId = key
                    }
                }
                LocaleHelper.setAppLocale(matchedId, this)
            }
        } catch (e: Exception) {
            // Failures are only logged, so a locale problem never stops the application from
            // attaching.
            android.util.Log.e("MainApplication", "Failed to apply app locale", e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        Utils.init(this)
        AppHelpers.appContext = applicationContext
        // PreferenceStore.context has to be assigned before the PreferenceStore reads further down
        // in this method.
        PreferenceStore.context = applicationContext
        DeviceInfo2.appContext = this
        DomainConfig.appContext = applicationContext

        RetrofitManager.bundleId = "com.emicaluclator.loancalculations"
        // May be null if attachBaseContext failed before it assigned defaultLocale.
        RetrofitManager.locale = defaultLocale

        DefaultObserver.application = this
        // Logs out only when a non-blank login token is stored, so the callback does nothing while
        // no user is logged in.
        DefaultObserver.unauthorizedCallback = {
            val token = PreferenceStore.getString("login_user_token", null)
            if (!token.isNullOrBlank()) {
                LogoutHelper.logout2()
            }
        }
        
        // Attached to the process-wide lifecycle, so these observers see the whole app move
        // between foreground and background rather than single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(PictureSelectorLifecycle(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(BuglyLifecycle(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(TokenInvalidLifecycle(this))
        //SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(FragmentCallbacks())
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FragmentCallbacks())

        // 以下在主进程中初始化
        if (NIMUtil.isMainProcess(this)) {
            // Track activity lifecycle
            registerActivityLifecycleCallbacks(AppLifecycleTracker())

            // A null or empty stored value counts as not activated; any non-empty value skips
            // activation.
            val currentActiveDeviceV2 =
                PreferenceStore.getString("device_is_active_v2", null)
            // Call the activation API only when not activated; store only on success. Retry on next start if failed.
            if (currentActiveDeviceV2?.isNotEmpty() != true) {
                val currentInstallReferrerV2 =
                    PreferenceStore.getString(
                        "install_referrer_v2",
                        null
                    )
                // When a referrer is already stored, it is sent with the activation request.
                if (currentInstallReferrerV2 != null) {
                    RetrofitManager2.getApiService()
                        .activateDevice(
                            Build.BOARD,
                            Build.MODEL,
                            System.getProperty("http.agent") ?: "",
                            DeviceInfo2.androidID ?: DeviceInfo2.deviceID!!,
                            currentInstallReferrerV2
                        )
                        .subscribeWithClickGuard(
                            { _ ->
                                PreferenceStore.putString(
                                    "device_is_active_v2",
                                    "activate"
                                )
                            }
                        )
                } else {
                    // With no stored referrer, the device is activated with an empty referrer and
                    // the referrer fetch starts afterwards. If this request succeeds, the flag is
                    // set, so later starts skip activation and never send a referrer obtained
                    // afterwards.
                    RetrofitManager2.getApiService()
                        .activateDevice(
                            Build.BOARD,
                            Build.MODEL,
                            System.getProperty("http.agent") ?: "",
                            DeviceInfo2.androidID ?: DeviceInfo2.deviceID!!,
                            ""
                        )
                        .subscribeWithClickGuard(
                            { _ ->
                                PreferenceStore.putString(
                                    "device_is_active_v2",
                                    "activate"
                                )
                            }
                        )
                    // Fetch the install referrer once per install
                    InstallReferrerUtil.fetchIfNeeded()
                }
            }
        }

        // Keeps the setup below from running again if onCreate is called a second time on the same
        // instance.
        if (!initialized) {
            initialized = true

            // HTTP response cache
            val cacheSize = 512L * 1024 * 1024
            // The cacheDir inside the initializer still resolves to the application's cache
            // directory property. The local only shadows it after this line, so responses are
            // stored under <cache>/http.
            val cacheDir = File(cacheDir, "http")
            HttpResponseCache.install(cacheDir, cacheSize)
            SVGACache.onCreate(this, SVGACache.Type.FILE)
            val parser = SVGAParser.shareParser()
            parser.init(applicationContext)
            SVGACache.onCreate(applicationContext, SVGACache.Type.DEFAULT)
            val imToken = PreferenceStore.getString("login_user_im_token", "")
            val imName = PreferenceStore.getString("login_user_im_name", "")
            var loginInfo: LoginInfo? = null
            // Credentials are passed only when both the IM token and the IM name are stored.
            // Otherwise loginInfo stays null and the SDK starts without a stored login.
            if (AppContextUtils.isNotEmpty(imToken) && AppContextUtils.isNotEmpty(
                    imName
                )
            ) {
                loginInfo = LoginInfo(imName, imToken)
            }
            val options = SDKOptions().apply {
                statusBarNotificationConfig = StatusBarNotificationConfig().apply {
                    // Tapping an IM status-bar notification opens IMPushActivity.
                    notificationEntrance = IMPushActivity::class.java
                    notificationSmallIconId = R.mipmap.notification_small_logo
                    showBadge = true
                    notificationFoldStyle = NotificationFoldStyle.CONTACT
                }
                preloadAttach = true
                sessionReadAck = true
                useXLog = false
                notifyStickTopSession = true
                // Because init is asynchronous, work that needs the SDK to be ready depends on the
                // init-complete observer registered below.
                asyncInitSDK = true
                mixPushConfig = MixPushConfig().apply {
                    autoSelectPushType = true
                    fcmCertificateName = "sawtna"
                }
                disableAwake = true
                appKey = "YOUR_NIM_APP_KEY"
                serverConfig = ServerAddresses().apply {
                    defaultLink = "link-sg.netease.im:7000"
                    lbs = "https://lbs.netease.im/lbs/conf.jsp"
                    nosUploadLbs = "http://wannos.127.net/lbs"
                    nosUploadDefaultLink = "https://nosup-hz1.127.net"
                    nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}"
                    nosUpload = "nosup-hz1.127.net"
                    nosSupportHttps = true
                }
            }
            // Runs in every process, while the observer and parser registrations below are limited
            // to the main process.
            NIMClient.init(this, loginInfo, options)

            if (NIMUtil.isMainProcess(this)) {
                // The true flag registers the observer; ImEventObserver receives the result of the
                // asynchronous main-process init.
                NIMClient.getService(SdkLifecycleObserver::class.java)
                    .observeMainProcessInitCompleteResult(
                        ImEventObserver(4),
                        true
                    )
                // Order matters: CustomAttachParser gets each payload first, and NimAttachParser
                // sees it only when the first one returns null.
                val parsers = listOf<MsgAttachmentParser>(
                    CustomAttachParser(),
                    NimAttachParser()
                )
                NIMClient.getService(MsgService::class.java)
                    .registerCustomAttachmentParser(CompositeAttachParser(parsers))
                NIMClient.getService(MsgServiceObserve::class.java)
                    .observeCustomNotification(customNotificationObserver, true)
                NIMClient.getService(MsgServiceObserve::class.java)
                    .observeReceiveMessage(MsgNotifyView.noticeEventHolder, true)
                ImHelper.init(this)
            }
        }
        // Turns LogUtils output off once initialisation is done, which also silences the LogUtils
        // calls in onRxError from then on.
        LogUtils.getConfig().setLogSwitch(false)
        // Notification channels exist only from API 26. Settings must be applied before
        // createNotificationChannel, because the system ignores most later changes to an existing
        // channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel =
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            NotificationChannels.markApi26Block()
            val default = NotificationChannels.serviceReminderChannel(getStringRes(R.string.text_service_reminder))
            NotificationChannels.enableVibration(default)
            NotificationChannels.enableLights(default)
            NotificationChannels.showBadge(default)
            NotificationChannels.setLockscreenPublic(default)
            notificationChannel.createNotificationChannel(default)

            NotificationChannels.markApi26Block()
            val call = NotificationChannels.callReminderChannel(getStringRes(R.string.text_call_reminder))
            NotificationChannels.enableVibration(call)
            NotificationChannels.enableLights(call)
            NotificationChannels.showBadge(call)
            NotificationChannels.setLockscreenPublic(call)
            // Only the call channel gets a custom sound, the raw call_notification resource played
            // with notification usage.
            call.setSound(
                Uri.parse("android.resource://${packageName}/${R.raw.call_notification}"),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            notificationChannel.createNotificationChannel(call)
        }
        val brand = android.os.Build.BRAND
        val model = android.os.Build.MODEL
        // Brand and model are joined with no separator, for example BRAND acme and MODEL X1 give
        // acmeX1, and the result is reported as the crash reporter's device model.
        val phoneBrand = brand + model
        val messageLog = "CrashReport-official"
        android.util.Log.e(messageLog, phoneBrand)
        val strategy = CrashReport.UserStrategy(this)
        strategy.setDeviceModel(phoneBrand)
        CrashReport.initCrashReport(applicationContext, "", false, strategy)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Flushes buffered cache writes to disk at every trim level. getInstalled() is null when
        // no cache was installed, and the flush is then skipped.
        HttpResponseCache.getInstalled()?.flush()
    }

}
