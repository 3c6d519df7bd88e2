/*
 * Drives a lucky-gift banner animation. play picks an animation URL based on layout direction and
 * hands it to the player's vapView. The player then asks fetchImage for one bitmap per named slot.
 * Text slots are filled by inflating a layout once, caching the view in the player's resultCache,
 * rebinding it with this gift's data and capturing it at a fixed size. Avatar and gift icon slots
 * go through loadImage, fetchText supplies nothing, and tapping the banner jumps to the gift's
 * room unless it is the current one.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.tencent.qgame.animplayer.mix.Resource
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import talnebex.UserIdBinding
import java.lang.ref.WeakReference
import kotlin.reflect.AppHelpers
import app.lantaren.binding.CountdownBinding
import app.lantaren.binding.TypedTextBinding

/**
 * 幸运礼物特效
 */
class LuckyGiftBannerEffect(
    context: WeakReference<LantaRenActivity>,
    currentRoomId: String,
    luckyGiftBannerEffect: SendGiftLuckyGiftAttachment.LuckyGiftData
) : ObviRia() {

    /**
     * Weak reference: every use below calls get() again and copes with a collected activity.
     */
    val activityRef = context
    val roomId = currentRoomId
    val gift = luckyGiftBannerEffect

    /**
     * Keys into player.resultCache, one per layout, so each view is inflated once per cache and
     * reused on later calls.
     */
    val userIdLayoutTag = "LuckyGiftBannerEffect_userIdLayoutTag"
    val descLayoutTag = "LuckyGiftBannerEffect_descLayoutTag"
    val timesLayoutTag = "LuckyGiftBannerEffect_timesLayoutTag"

    override fun isAllRoomGift(): Boolean {
        // This local roomId shadows the property, so the check reads the gift's room id: null or
        // empty gives false.
        val roomId = gift.roomId
        return !roomId.isNullOrEmpty()
    }

    override fun play(player: ObviRiaPlayer) {
        // 根据系统语言切换动画特效地址
        val effectUrl =
            if (activityRef.get()?.binding?.root?.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                // Only an LTR root view selects this URL. An RTL root, a missing binding or a
                // collected activity makes the comparison false and falls through to the
                // Arabic-layout URL.
                gift.otherLangBannerScreenUrl
            } else {
                gift.arBannerScreenUrl
            }
        player.vapView.playFromUrl(effectUrl)
        LogUtils.d("幸运礼物顶部特效 url: $effectUrl")
    }

    override fun fetchText(player: ObviRiaPlayer, config: Resource, callback: (String?) -> Unit) {
        // No slot is filled from text; every call answers null at once.
        callback(null)
    }

    fun createDescBitmap(player: ObviRiaPlayer): Bitmap {
        // getOrPut inflates only on the first call for this cache. word2 and word3 both come here,
        // so they share one view and get two captures of the same content.
        val descBitmap = player.resultCache.getOrPut(descLayoutTag) {
            TypedTextBinding.bindSendGift(
                LayoutInflater.from(BaseApplication.mContext)
                    .inflate(R.layout.lantaren_view_gift_for_luck_desc, null, false)
            ).rootView
        }.apply {
            // 根据语言切换文字阅读方向
            val div = activityRef.get()?.binding?.root
            // Falls back to RTL when the activity is gone, which matches the URL fallback in play.
            val layoutDirection = div?.layoutDirection ?: View.LAYOUT_DIRECTION_RTL
            this.layoutDirection = layoutDirection

            // The cached view keeps its old text, so nickname and description are rebound on every
            // call. A null rewardNum is formatted as "0" into an HTML string resource.
            val binding = TypedTextBinding.bindSendGift(this)
            binding.nickText.text = gift.nickname
            binding.descText.text = Html.fromHtml(
                String.format(
                    getStringRes(R.string.lantaren_desc_lucky_gift_banner),
                    gift.rewardNum ?: "0"
                )
            )
        }.let { view ->
            captureView(
                player,
                view.resources.getDimensionPixelSize(R.dimen.sw_202dp),
                view.resources.getDimensionPixelSize(R.dimen.sw_31dp),
                view
            )
        }
        return descBitmap
    }

    override fun fetchImage(player: ObviRiaPlayer, config: Resource, callback: (Bitmap?) -> Unit) {
        val activity = activityRef.get()
        // Without an activity, every slot gets null, even those that need no activity.
        if (activity == null) {
            callback.invoke(null)
            return
        }
        LogUtils.d("幸运礼物顶部特效 tag值：${config.tag}")
        val resultCache = player.resultCache
        when (config.tag) {
            "word1" -> {
                val userIdBitmap = resultCache
                    .getOrPut(userIdLayoutTag) {
                        UserIdBinding.bind(
                            LayoutInflater.from(BaseApplication.mContext)
                                .inflate(R.layout.lantaren_view_gift_for_luck_user_id, null, false)
                        ).rootView
                    }.apply {
                        // Rewritten before each capture because the cached view still holds the
                        // previous id. The capture size is 102×15 dp.
                        UserIdBinding.bind(this).userIdView.text = String.format(
                            getStringRes(R.string.lantaren_text_id_format),
                            gift.userId
                        )
                    }.let { view ->
                        captureView(
                            player,
                            ScreenUtil.dpToPx(102f),
                            ScreenUtil.dpToPx(15f),
                            view
                        )
                    }
                callback.invoke(userIdBitmap)
            }
            "word2", "word3" -> {
                // Same bitmap routine for both tags, captured at the sw_202dp × sw_31dp
                // dimensions.
                callback.invoke(createDescBitmap(player))
            }
            "senderprofile1" -> {
                // Avatar and gift icon are loaded through the activity, which is why the null
                // check above covers them.
                loadImage(gift.avatar, callback, activity)
            }
            "gift1" -> {
                loadImage(gift.giftIconUrl, callback, activity)
            }
            "times" -> {
                // The count view is captured as a 38×38 dp square, with gift.times set as its text
                // each time.
                val timesBitmap = resultCache
                    .getOrPut(timesLayoutTag) {
                        CountdownBinding.bind(
                            LayoutInflater.from(BaseApplication.mContext)
                                .inflate(R.layout.lantaren_view_gift_for_luck_times, null, false)
                        ).container
                    }.apply {
                        (CountdownBinding.bind(this).timeCountView as android.widget.TextView).text = gift.times
                    }.let { view ->
                        captureView(
                            player,
                            ScreenUtil.dpToPx(38f),
                            ScreenUtil.dpToPx(38f),
                            view
                        )
                    }
                callback.invoke(timesBitmap)
            }
            else -> {
                // Any tag not listed above gets null.
                callback.invoke(null)
            }
        }
    }

    /**
     * The current room is left and the activity finished only from onSuccess, after the target
     * room passes checkLantaRenWithDefaults.
     */
    override fun onTap() {
        // 幸运礼物的房间id为空时不处理；和当前房间id相同则给出提示，不可跳转
        val roomIdOfLuckyGift = gift.roomId ?: return
        // A gift in the current room only shows a toast. Otherwise, leaving the current room and
        // finishing the activity happen inside the onEnterRoom callback handed to checkLantaRen,
        // not before the call. Nothing happens if the activity has been collected.
        if (roomIdOfLuckyGift == roomId) {
            AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
            return
        }
        // 否则跳转到该房间
        activityRef.get()?.let { activity ->
            EnterLantaRenUtils.checkLantaRen(
                fragmentManager = activity.supportFragmentManager,
                roomId = roomIdOfLuckyGift,
                password = "",
                onEnterRoom = {
                    activity.viewModel.leaveRoom(activity)
                    activity.finish()
                }
            )
        }
    }
}
