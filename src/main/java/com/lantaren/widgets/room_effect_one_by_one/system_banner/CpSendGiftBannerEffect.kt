/*
 * Drives a gift-sending banner animation played through an ObviRiaPlayer. play starts the
 * animation from the resolved banner URL. The player then calls fetchImage for each slot key in
 * animConfig.abvqxjzf and expects a Bitmap or null through the callback. Avatar and gift slots
 * load remote images. The text slot builds a highlighted sentence in an inflated view, caches that
 * view in player.resultCache and renders it to a bitmap. onTap sends the user to the banner's room
 * unless they are already in it.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import app.binding.TextRowBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.SpanUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.bean.AllRoomGiftSystemBannerAnimBean
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import java.lang.ref.WeakReference
import kotlin.reflect.AppHelpers

/**
 * The activity is held weakly, so a banner waiting its turn does not keep the activity reachable;
 * onTap reads it through context.get() and does nothing when it is null.
 */
class CpSendGiftBannerEffect(
    val context: WeakReference<LantaRenActivity>,
    val cpBannerUrl: String,
    val currentRoomId: String,
    val cpSendGiftEffect: AllRoomGiftSystemBannerAnimBean
) : ObviRia() {
    override fun isAllRoomGift() = true
    /**
     * Key for the inflated text view in player.resultCache; every instance of this class uses the
     * same key, so all of them reuse one view per player.
     */
    val tag = "CpSendGiftBannerEffect"
    /**
     * Pixel size of the rendered text bitmap; bannerWidth also caps the combined width of the
     * nicknames below.
     */
    val bannerWidth = ScreenUtil.dpToPx(383f)
    val bannerHeight = ScreenUtil.dpToPx(35f)

    override fun play(player: ObviRiaPlayer) {
        player.vapView.playFromUrl(cpBannerUrl.resolveUrl())
    }

    override fun fetchImage(player: ObviRiaPlayer, animConfig: absllqlh_2, callback: (Bitmap?) -> Unit) {
        // Each slot key maps to one image source; unknown keys still answer the callback, with
        // null.
        when (animConfig.abvqxjzf) {
            "gifterprofile1" -> when {
                // The week-start avatar wins over the customized one when both flags are set; when
                // neither is set, the slot stays empty.
                cpSendGiftEffect.isWeekStart() -> loadImage(cpSendGiftEffect.weekStartUserAvatar, callback)
                cpSendGiftEffect.isCustomized() -> loadImage(cpSendGiftEffect.customizedAvatar, callback)
                else -> callback(null)
            }
            "senderprofile1" -> loadImage(cpSendGiftEffect.sendUserAvatar, callback)
            "accepterprofile1" -> loadImage(cpSendGiftEffect.toUserAvatar, callback)
            "gift1" -> loadImage(cpSendGiftEffect.giftIcon, callback)
            "word1" -> {
                // The view is inflated only on the first request for each player and reused
                // afterwards, so its text is overwritten on every call.
                val rootView = player.resultCache.getOrPut(tag) {
                    TextRowBinding.bindSendCpGiftDesc(
                        LayoutInflater.from(BaseApplication.mContext)
                            .inflate(R.layout.lantaren_view_cp_send_gift_desc, null, false)
                    ).run {
                        root.run {
                            // The sentence is forced to lay out left to right, whatever the
                            // device's direction.
                            layoutDirection = View.LAYOUT_DIRECTION_LTR
                            this
                        }
                    }
                }
                // Binding again over the cached root gives typed access to the same child views.
                val binding = TextRowBinding.bindSendCpGiftDesc(rootView)
                val textPaint = binding.textView.paint
                val desc = getStringRes(R.string.lantaren_cp_send_gift_banner_desc)
                // Measures the unformatted template, placeholders included, as the fixed part of
                // the line.
                val textDescWidth = textPaint.measureText(desc)
                val textGiftWidth = textPaint.measureText(cpSendGiftEffect.giftNum.orEmpty())
                // Both nicknames share the width left over by the description and the gift count
                val textNickMaxWidth = ((bannerWidth - textDescWidth - textGiftWidth)/2).toInt()
                // For example, with bannerWidth 1000 px, a 400 px description and a 100 px gift
                // count, each nickname is ellipsized to at most 250 px; a null nickname becomes an
                // empty string.
                val sendUserNick = ellipsizeText(cpSendGiftEffect.sendUserNick ?: "", textPaint, textNickMaxWidth)
                val toUserNick = ellipsizeText(cpSendGiftEffect.toUserNick ?: "", textPaint, textNickMaxWidth)
                SpanTextBuilder().apply {
                    stringBuilder.append(String.format(desc, sendUserNick, toUserNick, cpSendGiftEffect.giftNum.orEmpty()))
                    // The sender gets the first match and the receiver the last, so two identical
                    // nicknames still colour both occurrences.
                    highlight(sendUserNick, getResourceColor(R.color.lantaren_cp_build_success_text, BaseApplication.mContext), false, SpanUtil.Which.FIRST)
                    highlight(toUserNick, getResourceColor(R.color.lantaren_cp_build_success_text, BaseApplication.mContext), false, SpanUtil.Which.LAST)
                }.bindTo(binding.textView)

                // Renders the view at the banner's pixel size and hands the bitmap straight to the
                // player.
                captureView(player, bannerWidth, bannerHeight, binding.root)
                    .let(callback)
            }
            else -> callback(null)
        }
    }

    override fun fetchText(player: ObviRiaPlayer, animConfig: absllqlh_2, callback: (String?) -> Unit) {
        // No slot here takes plain text; all the text is drawn into the word1 bitmap.
        callback(null)
    }

    override fun onTap() {
        val roomId = cpSendGiftEffect.roomId
        // A banner without a room id ignores taps.
        if (roomId != null) {
            // Tapping a banner for the room that is already open only shows a toast and does not
            // enter the room again.
            if (roomId == currentRoomId) {
                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                return
            }
            // If the activity is gone, nothing happens; otherwise the entry check runs, and its
            // callback exits the current room and finishes the activity.
            context.get()?.let {
                EnterLantaRenUtils.checkLantaRen(it.supportFragmentManager, roomId, "", {
                    it.viewModel.exitRoom(it)
                    it.finish()
                })
            }
        }
    }
}
