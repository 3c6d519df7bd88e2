/*
 * Plays a lucky-treasure reward banner on the player's vapView and supplies the bitmaps for the
 * tagged image slots the animation asks for. play() picks a clip URL by layout direction and, when
 * that URL is missing, reports onFailed to the view's listener instead of playing. fetchImage
 * answers each tag in one of two ways: it loads a remote image, or it fills a small inflated
 * layout from the RoomInfo and renders it with captureView. Each inflated layout is cached in
 * player.resultCache under its own key. Text slots always get null. onTap moves the user to the
 * banner's room unless they are already in it.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.bean.RoomInfo
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import descbinding.ViewSendGiftDescBinding
import java.lang.ref.WeakReference
import kotlin.reflect.AppHelpers
import app.lantaren.binding.CountdownBinding as ViewBannerGiftTimesBinding
import talnebex.UserIdBinding as ViewBannerGiftUserNameBinding

/**
 * The activity is reachable only through activityRef, so it can be collected while the banner is
 * queued, and every method re-reads it with get().
 */
class LuckyTreasureRewardBannerEffect(
    private val activityRef: WeakReference<LantaRenActivity>,
    private val currentRoomId: String,
    private val luckyTreasureBannerData: RoomInfo
) : ObviRia() {

    /**
     * fetchImage matches these tags against config.abvqxjzf. Any tag not listed here is logged and
     * answered with a null bitmap.
     */
    companion object {
        private const val TAG_USER_ID = "word1"
        private const val TAG_GIFT = "gift1"
        private const val TAG_SENDER_PROFILE = "senderprofile1"
        private const val TAG_TIMES = "times"
        private const val TAG_NAME_DESC = "word3"

    }

    /**
     * Returns true whenever roomId is non-empty. Both null and "" give false.
     */
    override fun isAllRoomGift(): Boolean = !luckyTreasureBannerData.roomId.isNullOrEmpty()

    override fun play(player: ObviRiaPlayer) {
        val direction = resolveLayoutDirection()
        // The layout direction picks the clip: arBannerUrl under RTL, coverUrl (the other languages') otherwise.
        val bannerUrl = if (direction == View.LAYOUT_DIRECTION_RTL) {
            luckyTreasureBannerData.arBannerUrl
        } else {
            luckyTreasureBannerData.coverUrl
        }
        LogUtils.d(
            "LuckyTreasureRewardBanner",
            "startPlayAnim",
            "roomId=${luckyTreasureBannerData.roomId}, " +
                    "userId=${luckyTreasureBannerData.userId}, " +
                    "nickname=${luckyTreasureBannerData.language}, " +
                    "rewardNum=${luckyTreasureBannerData.title}, " +
                    "times=${luckyTreasureBannerData.memberCount}, " +
                    "layoutDirection=${resolveLayoutDirection()}, " +
                    "bannerUrl=$bannerUrl"
        )
        val vapView = player.vapView
        // A null or empty URL stops play() before playFromUrl. onFailed is called only if an
        // animListener is set.
        if (bannerUrl.isNullOrEmpty()) {
            LogUtils.w(
                "LuckyTreasureRewardBanner",
                "startPlayAnim",
                "bannerUrl is empty, skip play"
            )
            vapView.animListener?.onFailed()
            return
        }

        vapView.playFromUrl(bannerUrl)
    }

    /**
     * fetchImage's TAG_NAME_DESC branch also calls this, to mirror the host's direction onto the
     * description layout.
     */
    fun resolveLayoutDirection(): Int {
        val activity = activityRef.get()
        // Falls back to RTL when the activity, its binding or its root is gone, so play() then
        // reads arBannerUrl.
        return activity?.binding?.root?.layoutDirection ?: View.LAYOUT_DIRECTION_RTL
    }

    override fun fetchImage(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit
    ) {

        // A collected activity makes every tag answer null, including the layout tags, even though
        // those inflate from BaseApplication.mContext rather than from the activity.
        val activity = activityRef.get()
        if (activity == null) {
            LogUtils.w(
                "LuckyTreasureRewardBanner",
                "fetchImage",
                "activity is null, tag=${config.abvqxjzf}"
            )
            callback(null)
            return
        }
        LogUtils.d(
            "LuckyTreasureRewardBanner",
            "fetchImage",
            "tag=${config.abvqxjzf}, userId=${luckyTreasureBannerData.userId}"
        )

        // Keys in this cache carry this class's name, so its three layouts stay distinct from
        // other entries held by the same player.
        val resultCache = player.resultCache

        when (config.abvqxjzf) {
            // 图标
            TAG_GIFT -> {
                // The gift icon URL is read from name. A null or empty value is answered with
                // callback(null) and no load.
                val bannerNative = luckyTreasureBannerData.name
                if (bannerNative.isNullOrEmpty()) {
                    callback(null)
                } else {
                    loadImage(bannerNative, callback, activity)
                }
            }

            // 头像
            TAG_SENDER_PROFILE -> {
                val userProfile = luckyTreasureBannerData.avatar
                if (userProfile.isNullOrEmpty()) {
                    callback(null)
                } else {
                    loadImage(userProfile, callback, activity)
                }
            }

            // 倍数
            TAG_TIMES -> {
                // The layout is inflated with no parent only on the first request for this player.
                // Later requests rebind the cached root and overwrite its text.
                var canvasView = resultCache["LuckyTreasureRewardBannerEffect_timesLayoutTag"]
                if (canvasView == null) {
                    val inflater =
                        LayoutInflater.from(com.example.common.basemvp.base.BaseApplication.mContext)
                    canvasView = ViewBannerGiftTimesBinding.bind(
                        inflater.inflate(R.layout.lantaren_view_gift_for_luck_times, null, false)
                    ).root
                    resultCache["LuckyTreasureRewardBannerEffect_timesLayoutTag"] = canvasView
                }
                val binding = ViewBannerGiftTimesBinding.bind(canvasView as View)
                val times = luckyTreasureBannerData.memberCount
                // A null memberCount shows as an empty string; a count of 5 shows as "5".
                var rewardNum = times?.toString()
                if (rewardNum == null) {
                    rewardNum = ""
                }
                (binding.timeCountView as android.widget.TextView).text = rewardNum
                val w = ScreenUtil.dpToPx(38f)
                val h = ScreenUtil.dpToPx(29f)

                val view = binding.root

                // Whatever captureView returns for the fixed 38 × 29 dp box is passed straight to
                // callback.
                val bm = captureView(player, w, h, view)
                callback(bm)

            }

            // 用户id
            TAG_USER_ID -> {
                var canvasView = resultCache["LuckyTreasureRewardBannerEffect_userIdLayoutTag"]
                if (canvasView == null) {
                    val inflater =
                        LayoutInflater.from(com.example.common.basemvp.base.BaseApplication.mContext)
                    canvasView = ViewBannerGiftUserNameBinding.bind(
                        inflater.inflate(R.layout.lantaren_view_gift_for_luck_user_id, null, false)
                    ).root
                    resultCache["LuckyTreasureRewardBannerEffect_userIdLayoutTag"] = canvasView
                }
                val binding = ViewBannerGiftUserNameBinding.bind(canvasView as View)
                val userId = luckyTreasureBannerData.userId
                // userId is passed to String.format as it stands, even when it is null.
                val unitPrice = String.format(getStringRes(R.string.lantaren_text_id_format), userId)
                binding.userIdView.text = unitPrice
                val w = ScreenUtil.dpToPx(102f)
                val h = ScreenUtil.dpToPx(15f)
                val view = binding.root
                val bm = captureView(player, w, h, view)
                callback(bm)
            }

            // 描述文本
            TAG_NAME_DESC -> {
                var canvasView = resultCache["LuckyTreasureRewardBannerEffect_nameDescLayoutTag"]
                if (canvasView == null) {
                    val inflater =
                        LayoutInflater.from(com.example.common.basemvp.base.BaseApplication.mContext)
                    canvasView = ViewSendGiftDescBinding.bind(
                        inflater.inflate(R.layout.lantaren_view_gift_for_luck_name_desc, null, false)
                    ).root
                    resultCache["LuckyTreasureRewardBannerEffect_nameDescLayoutTag"] = canvasView
                }
                val binding = ViewSendGiftDescBinding.bind(canvasView as View)
                val view = binding.root
                val direction = resolveLayoutDirection()
                // The direction is reapplied on every call because the cached view keeps whatever
                // direction it was last given.
                view.layoutDirection = direction
                // 参数中的字符串先做 HTML 转义
                val args = arrayOf<Any?>(
                    luckyTreasureBannerData.language,
                    luckyTreasureBannerData.title ?: "0"
                ).map { arg ->
                    when (arg) {
                        is String -> Html.escapeHtml(arg)
                        null -> ""
                        else -> arg.toString()
                    }
                }.toTypedArray()
                val format = String.format(
                    getStringRes(R.string.text_desc_lucky_treasure_banner),
                    *args
                )
                // FROM_HTML_MODE_COMPACT and this two-argument fromHtml require API level 24 or
                // higher.
                binding.tvGiftDesc.text = Html.fromHtml(format, Html.FROM_HTML_MODE_COMPACT)
                val w = ScreenUtil.dpToPx(148f)
                val h = ScreenUtil.dpToPx(34f)
                val bm = captureView(player, w, h, view)
                callback(bm)
            }

            else -> {
                LogUtils.w(
                    "LuckyTreasureRewardBanner",
                    "fetchImage",
                    "unknown tag=${config.abvqxjzf}"
                )
                callback(null)
            }

        }
    }

    /**
     * Text slots are never filled; each call answers null right away.
     */
    override fun fetchText(player: ObviRiaPlayer, config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    override fun onTap() {
        val giftInRoomId = luckyTreasureBannerData.roomId
        // Without a roomId a tap does nothing, not even logging.
        if (giftInRoomId == null) {
            return
        }
        LogUtils.d(
            "LuckyTreasureRewardBanner",
            "click",
            "giftRoomId=$giftInRoomId, currentRoomId=$currentRoomId"
        )
        // When the banner's room is the current one, the user sees a toast and no navigation
        // happens.
        if (giftInRoomId == currentRoomId) {
            AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
            return
        }

        val activity = activityRef.get() ?: return
        // When the user enters the new room, the current one is left through the viewModel before
        // the activity finishes. The lambda holds the activity directly, not through the weak
        // reference.
        EnterLantaRenUtils.checkLantaRen(
            activity.supportFragmentManager,
            giftInRoomId,
            "",
            onEnterRoom = {
                activity.viewModel.leaveRoom(activity)
                activity.finish()
            }
        )
    }

}
