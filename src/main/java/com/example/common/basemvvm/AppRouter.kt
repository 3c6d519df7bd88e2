/*
 * Gathers app-wide callbacks and routing helpers in one class. An instance is built with a type
 * code. It serves as a listener or factory for permission prompts, window insets, Play Billing
 * purchase updates, RxJava threading, loading state and several ExoPlayer factories, and type
 * decides which implementation three of the factory methods return. The companion holds ARouter
 * path constants and static helpers. Each helper builds a Postcard from a path plus string extras
 * and navigates: some return what navigation yields, two throw when it is null, and one shows a
 * returned DialogFragment on the top activity.
 */
package com.example.common.basemvvm

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.permission.ui.ExplainReasonCallback
import app.permission.ui.ForwardToSettingsCallback
import app.permission.ui.ExplainScope
import app.permission.ui.ForwardScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.GlobalState as AppState
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.launch.GoogleOrderTask
import com.example.common.view.dialog.RechargeDialog
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzjm
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * type is read only by createProgressiveMediaExtractor, evaluate and fromBundle. Every other
 * override behaves the same whatever its value, so one instance can serve as any listener that
 * does not depend on it.
 */
class AppRouter(val type: Int) : OnApplyWindowInsetsListener, PurchasesUpdatedListener,
    Consumer<Any>, ObservableTransformer<Any, Any>, ListenerSet.IterationFinishedEvent<Any>, Bundleable.Creator<Bundleable>,
    Id3Decoder.FramePredicate, ChunkExtractor.Factory, HlsExtractorFactory, HlsPlaylistTracker.Factory, CacheKeyFactory,
    ExplainReasonCallback, ForwardToSettingsCallback {
    /**
     * Hands the denied permissions to showReasonTipDialog, which passes true as the second
     * showPermissionDialog argument; that flag is the only difference from the settings path
     * below.
     */
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        showReasonTipDialog(scope, deniedList)
    }

    /**
     * deniedList is copied into a new ArrayList because showSettingsTipDialog takes that type; it
     * passes false where the explain path passes true, with the same three texts.
     */
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        showSettingsTipDialog(scope, ArrayList(deniedList))
    }

    /**
     * Pads only the bottom, using one value that covers both the system bars and a display cutout.
     * Left, top and right padding are reset to 0, which replaces any padding set in the layout.
     * The insets are returned unchanged, so none are consumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取底部安全区域或状态栏的高度
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
        v.setPadding(0, 0, 0, bottomInset) // 设置全屏 padding
        return insets
    }

    /**
     * Outcome by response code: OK with a non-null list walks each purchase, and USER_CANCELED
     * calls onPayCancelled. Every other case calls onPayError, including OK with a null list,
     * because that fails the first test and is not a cancel. When RechargeDialog.resultListener is
     * null, nothing is reported in any branch.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // OK with an empty list reports nothing to the listener.
            if (purchases.isNotEmpty()) {
                for (purchase in purchases) {
                    // Only PURCHASED purchases reach onPurchased; any other state, such as
                    // PENDING, is handed to a GoogleOrderTask instead.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // 处理成功购买
                        RechargeDialog.resultListener?.onPurchased(purchase)
                    } else {
                        // The task is launched only when a top activity exists and is a
                        // FragmentActivity; otherwise nothing is done for that purchase.
                        ActivityStackManager.getTopActivity()?.let {
                            if (it is FragmentActivity) {
                                val googleOrderTask = GoogleOrderTask(purchase)
                                googleOrderTask.onLaunch(it)
                            }
                        }
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            RechargeDialog.resultListener?.onPayCancelled()
        } else {
            // 处理错误
            RechargeDialog.resultListener?.onPayError()

        }
    }

    /**
     * Meant for compose: subscription and upstream work run on the io scheduler, while downstream
     * callbacks run on the Android main thread. For example, a network call composed with this
     * emits its result on the UI thread.
     */
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The cast is outside the try, so t must be a Boolean; any other type throws
     * ClassCastException to the caller. The try guards only the state update.
     */
    override fun accept(t: Any) {
        val value = t as Boolean
        try {
            // The value is inverted: accept(true) stores false in loadingState, and accept(false)
            // stores true.
            AppState.loadingState.setValue(!value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Ignores type; the key comes entirely from CacheKeyFactory.abzjqhgw.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        return CacheKeyFactory.abzjqhgw(dataSpec)
    }

    override fun createExtractor(
        playlistUrl: Uri,
        playlistFormat: Format,
        muxedCaptionFormats: List<Format?>,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String?, List<String?>?>,
        extractorInput: ExtractorInput
    ): HlsMediaChunkExtractor {
        // Ignores type and passes every argument through unchanged, so every HLS chunk extractor
        // from this factory comes from MediaParserHlsMediaChunkExtractor.abzjqhgw.
        return MediaParserHlsMediaChunkExtractor.abzjqhgw(
            playlistUrl, playlistFormat, muxedCaptionFormats, timestampAdjuster, responseHeaders,
            extractorInput
        )
    }

    override fun createProgressiveMediaExtractor(
        trackType: Int,
        representationFormat: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format?>,
        playerEmsgTrackOutput: TrackOutput?
    ): ChunkExtractor? {
        // type 21 selects BundledChunkExtractor.abzjqhgw. Any other value, for example 0, selects
        // MediaParserChunkExtractor.abzjqhgw. The same five arguments are passed either way.
        return when (type) {
            21 -> BundledChunkExtractor.abzjqhgw(
                trackType,
                representationFormat,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgTrackOutput
            )

            else -> {
                MediaParserChunkExtractor.abzjqhgw(
                    trackType,
                    representationFormat,
                    enableEventMessageTrack,
                    closedCaptionFormats,
                    playerEmsgTrackOutput
                )
            }
        }

    }

    override fun createTracker(
        dataSourceFactory: HlsDataSourceFactory?,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy?,
        playlistParserFactory: HlsPlaylistParserFactory?
    ): HlsPlaylistTracker {
        // A new tracker is built on every call from the given factories and policy, and null
        // arguments are passed through as received.
        return DefaultHlsPlaylistTracker(
            dataSourceFactory,
            loadErrorHandlingPolicy,
            playlistParserFactory
        )
    }

    override fun evaluate(
        flags: Int,
        bitrate: Int,
        sampleRate: Int,
        channels: Int,
        samplesPerFrame: Int
    ): Boolean {
        // type 17 routes to Mp3Extractor.abvqxjzf; every other type, 0 included, routes to
        // Id3Decoder.abzjqhgw with the same five values.
        return when (type) {
            17 -> Mp3Extractor.abvqxjzf(flags, bitrate, sampleRate, channels, samplesPerFrame)
            else -> Id3Decoder.abzjqhgw(
                flags,
                bitrate,
                sampleRate,
                channels,
                samplesPerFrame
            )
        }

    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // The creator is chosen by type: 15 gives AudioAttributes, 16 DeviceInfo, 19
        // AdPlaybackState, 20 AdPlaybackState.AdGroup and 25 Cue. Any other value, such as 21 or
        // 0, falls back to VideoSize.
        return when (type) {
            15 -> {
                AudioAttributes.abzjqhgw(bundle)
            }

            19 -> AdPlaybackState.abzjqhgw(bundle)
            20 -> AdPlaybackState.AdGroup.abzjqhgw(bundle)
            16 -> DeviceInfo.abzjqhgw(bundle)
            25 -> Cue.abzjqhgw(bundle)
            else -> {
                VideoSize.abzjqhgw(bundle)
            }
        }

    }

    override fun invoke(listener: Any, flags: FlagSet) {
        // listener must be an AnalyticsListener; for anything else the cast throws
        // ClassCastException before AnalyticsCollector.absikjbi runs.
        AnalyticsCollector.absikjbi(listener as AnalyticsListener, flags)
    }

    /**
     * The paths below are passed to ARouter as plain strings; the helpers do not check them
     * against any registered route.
     */
    companion object {
        /** The anchor health detail screen, opened from a member's health level. */
        const val activityAgencyMemberDataActivity = "/voice_agency_two_weeks_policy_anchor/activity/health_detail"

        /** The medals list of a user, opened from the user card's medal row. */
        const val intimacyMedal = "/module_lantaren/dialog/medalsList"
        /** The CP detail screen of a user, opened from the user card. */
        const val intimacyDialog = "/module_lantaren/activity/cp_detail"
        /**
         * Same path as intimacyDialog, so both names open the same route.
         */
        const val cpRelationship = "/module_lantaren/activity/cp_detail"
        const val dialogReport = "/module_lantaren/dialog/report"
        const val chatDialog = "/module_chat/dialog/bottom_sheet_chat_p2p"
        /** Kick-out period and clear-diamonds pickers of the user card; no screen in the tree has these paths. */
        const val silenceList = "/module_lantaren/dialog/silence_list"
        const val clearDiamonds = "/module_lantaren/dialog/clear_diamonds"

        /** [dp] in pixels of the app's display. */
        @JvmStatic
        fun resolveSize(app: BaseApplication.Companion, display: DisplayUtils.Companion, dp: Float): Int =
            display.dpToPx(app.mContext, dp)

        /**
         * The three texts come from string resources. The scope's own chainTask and
         * permissionBuilder are used, so the dialog is tied to the request that raised it.
         */
        @JvmStatic
        fun showSettingsTipDialog(scope: ForwardScope, deniedList: ArrayList<String>) {
            val message = getStringRes(R.string.text_tips_open_permission_to_settings)
            val positiveText = getStringRes(R.string.text_tips_open_permission)
            val negativeText = getStringRes(R.string.text_Cancel)
            val task = scope.chainTask
            scope.permissionBuilder.showPermissionDialog(task, false, deniedList, message, positiveText, negativeText)
        }

        /**
         * Uses the same message and button texts as showSettingsTipDialog; only the second
         * showPermissionDialog argument differs, and it is true here.
         */
        @JvmStatic
        fun showReasonTipDialog(scope: ExplainScope, deniedList: List<String>) {
            val message = getStringRes(R.string.text_tips_open_permission_to_settings)
            val positiveText = getStringRes(R.string.text_tips_open_permission)
            val negativeText = getStringRes(R.string.text_Cancel)
            val task = scope.chainTask
            scope.permissionBuilder.showPermissionDialog(task, true, deniedList, message, positiveText, negativeText)
        }

        @JvmStatic
        fun navigate(path: String) {
            // Whatever navigation returns is discarded; callers that need the returned object use
            // load, loadWithString or navigation instead.
            ARouter.getInstance().build(path).navigation()
        }

        // 结果为 null 时以 nullMessage 抛出 NullPointerException
        @JvmStatic
        fun loadWithString(path: String, key: String, value: String?, nullMessage: String): Any {
            // value may be null and is still put as the extra under key.
            val result = ARouter.getInstance().build(path).withString(key, value).navigation()
            return result ?: throw NullPointerException(nullMessage)
        }

        @JvmStatic
        fun computeTotalSize(value: Int, first: Int, second: Int): Int {
            // Plain Int addition, so the sum wraps past Int.MAX_VALUE. For example, if
            // zzjm.zzA(value) returns 3, then first 4 and second 5 give 12.
            return zzjm.zzA(value) + first + second
        }

        // 结果为 null 时以 nullMessage 抛出 NullPointerException
        @JvmStatic
        fun load(path: String, nullMessage: String): Any {
            // Same as loadWithString without an extra; any non-null result is returned as Any for
            // the caller to cast.
            val result = ARouter.getInstance().build(path).navigation()
            return result ?: throw NullPointerException(nullMessage)
        }

        /** [load] under the name the dialog openers use. */
        @JvmStatic
        fun navigateAs(path: String, nullMessage: String): Any = load(path, nullMessage)

        /** Builds path with one string extra and returns what navigation() yields (a fragment, a service ...). */
        @JvmStatic
        fun navigation(path: String, key: String, value: String?): Any? =
            ARouter.getInstance().build(path).withString(key, value).navigation()

        @JvmStatic
        fun navigateWithString(path: String, key: String, value: String?) {
            // Like navigate, but with one string extra; the result of navigation is discarded.
            ARouter.getInstance().build(path).withString(key, value).navigation()
        }

        /** [navigation] cast to the type the caller expects (a dialog fragment ...). */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> navigateWithStringAs(path: String, key: String, value: String?): T = navigation(path, key, value) as T

        /**
         * Builds [path], lets [extras] put its extras on the postcard and navigates. A dialog the
         * path yields is shown on the top activity.
         */
        @JvmStatic
        fun navigation(path: String, extras: Postcard.() -> Unit) {
            // extras runs with the Postcard as its receiver before navigation, so calls such as
            // withInt inside it land on this postcard.
            val result = ARouter.getInstance().build(path).apply(extras).navigation()
            // If there is no top activity, or it is not a FragmentActivity, navigation has still
            // happened but a returned dialog is not shown.
            val activity = ActivityStackManager.getTopActivity() as? FragmentActivity ?: return
            // Any result that is not a DialogFragment is ignored. The path doubles as the fragment
            // tag, so findFragmentByTag(path) finds the shown dialog.
            if (result is DialogFragment) result.show(activity.supportFragmentManager, path)
        }

        /** Opens the profile screen of [userId]. */
        @JvmStatic
        fun openUserDetail(userId: String?) = navigateWithString("/module_main/activity/otherUserIfo", "userId", userId)

        /** The postcard of [path] with two string extras, for the caller to navigate. */
        @JvmStatic
        fun callBackWithString(path: String, key: String, value: String?, otherKey: String, otherValue: String?): Postcard =
            ARouter.getInstance().build(path).withString(key, value).withString(otherKey, otherValue)

        /**
         * Gives the same result as resolveSize. This overload and the Context one below differ
         * only in where the Context comes from.
         */
        @JvmStatic
        fun dpToPx(appCompanion: BaseApplication.Companion, displayCompanion: DisplayUtils.Companion, value: Float): Int {
            return displayCompanion.dpToPx(appCompanion.mContext, value)
        }

        @JvmStatic
        fun dpToPx(context: android.content.Context, displayCompanion: DisplayUtils.Companion, value: Float): Int =
            displayCompanion.dpToPx(context, value)

        // 先校验参数个数，再取出指定位置的参数
        @JvmStatic
        fun checkAndGet(command: zzbl, count: Int, args: List<*>, index: Int): Any? {
            // zzh.zzh receives the command name, the expected count and the arguments before any
            // element is read. Only then is args[index] returned, which throws
            // IndexOutOfBoundsException when index is outside 0 until args.size.
            zzh.zzh(command.name, count, args)
            return args[index]
        }

        @JvmStatic
        fun navigateWithTwoStrings(path: String, key: String, value: String?, otherKey: String, otherValue: String?) {
            // Navigates with both extras and discards the result; callBackWithString builds the
            // same postcard without navigating.
            ARouter.getInstance().build(path).withString(key, value).withString(otherKey, otherValue).navigation()
        }
    }
}

/** What the postcard's navigation yields, cast to the type the caller expects. */
@Suppress("UNCHECKED_CAST")
fun <T> Postcard.navigation(): T = navigation() as T

/** [AppRouter.navigateWithString] as a plain function. */
fun navigate(path: String, key: String, value: String?) = AppRouter.navigateWithString(path, key, value)
