/*
 * Plays the full-screen effect shown when a CP pairing succeeds, and fills its animation slots.
 * `play` starts the effect from the resolved `screenUrl`. `fetchImage` maps each config `abvqxjzf`
 * value to the initiating user's avatar, the other user's avatar, or a cached text row rendered to
 * a bitmap. `onTap` takes the user to the initiating user's room unless they are already there.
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
import com.example.common.utils.getStringRes
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import kotlin.reflect.AppHelpers
import java.lang.ref.WeakReference

/**
 * CP中动效
 */
class CpBuildSuccessEffect(
    context: WeakReference<LantaRenActivity>,
    private val currentRoomId: String,
    private val cpBuildSuccessEffect : CpBuildSuccessEffectBean
) : ObviRia() {
    /**
     * Every field is a non-null `String`. `inUserRoomId` is the room that a tap navigates to.
     */
    data class CpBuildSuccessEffectBean(
        val screenUrl : String,
        val beInUserAvatar : String,
        val inUserAvatar : String,
        val inUserName : String,
        val beInUserName : String,
        val inUserRoomId : String,
    )
    /**
     * Weak reference to the activity; only `onTap` dereferences it.
     */
    private val activityRef = context
    private val TAG = "CpBuildSuccessEffect"
    private val bannerWidth = ScreenUtil.dpToPx(383f)
    private val bannerHeight = ScreenUtil.dpToPx(35f)
    override fun isAllRoomGift(): Boolean {
        return true
    }
    override fun play(player: ObviRiaPlayer) {
        val url = resolveUrl(cpBuildSuccessEffect.screenUrl)
        player.vapView.playFromUrl(url)
    }

    override fun fetchImage(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit
    ) {
        // Unlike the image slots in the gift banner, these loads are not given an activity context
        // and do not check that one exists.
        when (config.abvqxjzf) {
            "senderprofile1" -> loadImage(cpBuildSuccessEffect.inUserAvatar, callback)
            "accepterprofile1" -> loadImage(cpBuildSuccessEffect.beInUserAvatar, callback)
            "word1" -> {
                // The layout is inflated once per player cache under `TAG`, then rebound on each
                // call.
                val binding = player.resultCache.getOrPut(TAG) {
                    TextRowBinding.bindBuildCpDesc(
                         LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.lantaren_view_cp_build_success_desc, null, false)
                    ).root.apply { layoutDirection = View.LAYOUT_DIRECTION_LTR }
                }.let { TextRowBinding.bindBuildCpDesc(it) }
                // The text is a fixed string resource; no user names are inserted into it.
                binding.textView.text = getStringRes(R.string.lantaren_build_cp_success_desc)
                // The text row is captured as a 383×35 dp bitmap.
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
        callback(null)
    }

    override fun onTap() {
        val targetRoomId = cpBuildSuccessEffect.inUserRoomId
        // If the user is already in the target room, a toast is shown instead of navigating.
        if(targetRoomId == currentRoomId){
            AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
            return
        }
        val context = activityRef.get() ?: return
        EnterLantaRenUtils.checkLantaRen(
            context.supportFragmentManager,
            targetRoomId,
            "",
            {
                // The callback exits the current room, then closes the activity.
                context.viewModel.exitRoom(context)
                context.finish()
            }
        )
    }
}
