/*
 * Drives a lucky-bag banner animation. play chooses a left-to-right or right-to-left banner to
 * match the activity. fetchImage then fills the sender avatar slot and a text slot drawn from an
 * inflated view. That view is inflated once per player, cached in player.resultCache and mirrored
 * to the activity's layout direction before it is rendered to a bitmap. onTap moves the user to
 * the bag's room unless they are already in it.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import velrera.UserBannerMessage
import app.lantaren.binding.TypedTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import java.lang.ref.WeakReference
import kotlin.reflect.AppHelpers

/**
 * The activity is held weakly; once it has been cleared, play falls back to the RTL banner and
 * fetchImage answers null for every slot.
 */
class LuckyBagBannerEffect(
    val context: WeakReference<LantaRenActivity>,
    val currentRoomId: String,
    val luckyBagBannerEffect: UserBannerMessage.Data
) : ObviRia() {
    override fun isAllRoomGift() = true
    val tag = "LuckyBagBannerEffect"
    /**
     * Pixel size of the rendered text bitmap passed to captureView.
     */
    val bannerWidth = ScreenUtil.dpToPx(174f)
    val bannerHeight = ScreenUtil.dpToPx(47f)

    override fun play(player: ObviRiaPlayer) {
        // Pick the banner matching the activity's layout direction
        val isLtr = context.get()?.run {
            binding.root?.layoutDirection == View.LAYOUT_DIRECTION_LTR
        }?:false
        // A cleared activity or a missing root makes isLtr false, so the RTL banner plays.
        val bannerUrl = if (isLtr) {
            luckyBagBannerEffect.bannerLTR
        } else {
            luckyBagBannerEffect.bannerRTL
        }
        player.vapView.playFromUrl(bannerUrl)
    }

    override fun fetchImage(player: ObviRiaPlayer, animConfig: absllqlh_2, callback: (Bitmap?) -> Unit) {
        // Without a live activity, every slot, the avatar included, gets null at once.
        val activity = context.get() ?: return callback(null)
        when(animConfig.abvqxjzf) {
            "senderprofile1" -> loadImage(luckyBagBannerEffect.avatar.resolveUrl(), callback, activity)

            "word1"-> {
                // The view is inflated only on the first word1 request for this player and reused
                // afterwards, so every field is rewritten below.
                val bottomText = player.resultCache.getOrPut(tag) {
                    TypedTextBinding.bindDescNike(
                        LayoutInflater.from(BaseApplication.mContext)
                            .inflate(R.layout.lantaren_view_lucky_bag_banner_text, null, false)
                    ).root
                }
                val bottomBinding = TypedTextBinding.bindDescNike(bottomText)
                // The weak reference is read again here; if it has cleared since the check above,
                // RTL is the default, the same fallback as in play.
                val layoutDir = context.get()?.binding?.root?.layoutDirection ?: View.LAYOUT_DIRECTION_RTL
                bottomBinding.root.layoutDirection = layoutDir
                // Only the nickname varies; the description is a fixed string resource.
                bottomBinding.nickText.text = luckyBagBannerEffect.nickname
                bottomBinding.descText.setText(R.string.lantaren_text_send_lucky_bag_banner)
                captureView(player, bannerWidth, bannerHeight, bottomBinding.root)
                    .let(callback)
            }
            else -> callback(null)
        }
    }

    override fun fetchText(player: ObviRiaPlayer, animConfig: absllqlh_2, callback: (String?) -> Unit) {
        // No slot takes plain text; the nickname is drawn into the word1 bitmap.
        callback(null)
    }

    override fun onTap() {
        val roomId = luckyBagBannerEffect.roomId
        // A message with no room id ignores taps. The same room only shows a toast. Any other room
        // runs the entry check, whose callback exits the current room and finishes this activity.
        if (roomId != null) {
            if (roomId == currentRoomId) {
                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
            } else {
                context.get()?.let {
                    EnterLantaRenUtils.checkLantaRen(it.supportFragmentManager, roomId, "",
                        onEnterRoom = {
                            it.viewModel.exitRoom(it)
                            it.finish()
                        })
                }
            }
        }
    }
}
