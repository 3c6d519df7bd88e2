/*
 * Plays a full-room gift banner animation and supplies the images and text it asks for. `play`
 * starts the banner from a resolved URL on the player's `vapView`. The player then calls
 * `fetchImage` with a config whose `abvqxjzf` value picks which slot to fill: the sender avatar,
 * the gift icon, a recipient avatar, or a rendered text row. `onTap` moves the user to the gift's
 * room unless they are already in it. The activity is held weakly, so each path that needs it
 * first checks that it still exists.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.getStringRes
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.bean.AllRoomGiftSystemBannerAnimBean
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import app.lantaren.binding.SystemAnimGiftBinding
import kotlin.reflect.AppHelpers
import java.lang.ref.WeakReference

class AllRoomGiftEffect(
    context: WeakReference<LantaRenActivity>,
    private val currentRoomId: String,
    private val giftBannerEffect : AllRoomGiftSystemBannerAnimBean
) : ObviRia() {
    /**
     * Held as a `WeakReference` so the effect does not keep the activity alive; every use calls
     * `get()` and gives up on null.
     */
    private val activityRef = context
    /**
     * Also serves as the key under which the inflated text-row view is cached in
     * `player.resultCache`.
     */
    private val TAG = "AllRoomGiftEffect"
    /**
     * Pixel size of the captured text bitmap; the width also caps how much room the recipient
     * nickname may take.
     */
    private val bannerWidth = ScreenUtil.dpToPx(206f)
    private val bannerHeight = ScreenUtil.dpToPx(50f)

    override fun play(player: ObviRiaPlayer) {
        val url = resolveUrl(giftBannerEffect.bannerUrl)
        player.vapView.playFromUrl(url)
    }

    override fun fetchImage(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit
    ) {
        val context = activityRef.get()
        // Even without an activity, the callback is still invoked (with null), so the player is
        // never left waiting on this slot.
        if (context == null) return callback(null)
        when (config.abvqxjzf) {
            "senderprofile1" -> loadImage(
                giftBannerEffect.sendUserAvatar,
                callback,
                context
            )

            "gift1" -> loadImage(giftBannerEffect.giftIcon, callback, context)
            "gifterprofile1" -> {
                // A week-start avatar takes priority over a customized one; if neither applies,
                // the slot gets no image.
                if (giftBannerEffect.isWeekStart()) {
                    loadImage(giftBannerEffect.weekStartUserAvatar, callback, context)
                }else if(giftBannerEffect.isCustomized()) {
                    loadImage(giftBannerEffect.customizedAvatar, callback, context)
                } else {
                    callback(null)
                }
            }

            "word1" -> {
                // `getOrPut` inflates the layout only when this player's cache has no entry for
                // `TAG`. Later calls rebind the cached root, so every text below is overwritten on
                // each call.
                val binding = player.resultCache.getOrPut(TAG) {
                    SystemAnimGiftBinding.bind(
                        LayoutInflater.from(BaseApplication.mContext)
                            .inflate(R.layout.item_system_anim_text, null, false)
                    ).root.apply { layoutDirection = View.LAYOUT_DIRECTION_LTR }
                }.let { SystemAnimGiftBinding.bind(it) }
                binding.nikeText.text = giftBannerEffect.sendUserNick
                val textView = binding.giftText
                val paint = textView.paint
                val bannerTemplate = getStringRes(R.string.lantaren_text_room_system_anim_gift_tip)
                val tipWidth = paint.measureText(bannerTemplate)
                val giftNumWidth = paint.measureText(giftBannerEffect.giftNum ?: "")
                // Space left for the nickname, e.g. a 618 px banner minus a 300 px template minus
                // a 40 px gift count leaves 278 px.
                val maxTextWidth = (bannerWidth - tipWidth - giftNumWidth).toInt()
                // A null recipient nickname is treated as an empty string before it is shortened
                // to `maxTextWidth`.
                val ellipsizedNick: String = ellipsizeText(giftBannerEffect.toUserNick?:"",textView.paint, maxTextWidth)
                SpanTextBuilder().apply {
                    builder.append(String.format(bannerTemplate,ellipsizedNick,giftBannerEffect.giftNum?:""))
                    // The same ellipsized nickname that was formatted into the text is passed to
                    // `highlightLast`, so the highlight matches the displayed string.
                    highlightLast(getResourceColor(R.color.color_voice_fffc47,BaseApplication.mContext),ellipsizedNick)
                }.bindTo(textView)
                // The filled layout is rendered at the banner size into the bitmap handed back to
                // the player.
                callback(captureView( player, bannerWidth, bannerHeight, binding.root))
            }

            else -> callback(null)
        }
    }

    override fun fetchText(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (String?) -> Unit
    ) {
        // No slot of this banner is filled with plain text.
        callback(null)
    }

    override fun onTap() {
        // With a null `roomId`, a tap does nothing.
        giftBannerEffect.roomId?.let { roomId ->
            if(roomId == currentRoomId){
                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                return
            }
            val context = activityRef.get() ?: return
            EnterLantaRenUtils.checkLantaRen(
                context.supportFragmentManager,
                roomId,
                "",
                {
                    // The lambda given to `checkLantaRen` exits the current room through the view
                    // model, then finishes the activity.
                    context.viewModel.exitRoom(context)
                    context.finish()
                }
            )
        }
    }
}
