/*
 * Plays a CP level-upgrade animation on an ObviRiaPlayer. play sends the resolved screenUrl to the
 * player's vapView. fetchImage fills image slots, chosen by config.abvqxjzf, with the two avatars
 * from the bean or with a bitmap of a description layout that is cached per player. fetchText
 * fills no text.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.resolveUrl
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer
import databinding.VoiceroomViewCpBuildSuccessDescBinding

/**
 * CP等级提升动效
 */
class CpLevelUpgradeEffect(val cpBuildSuccessEffect: CpUpgradeEffectBean) : ObviRia() {

    val tag = "CpLevelUpgradeEffect"
    /**
     * Both limits are converted from dp to pixels once, at construction, and passed to captureView
     * when the description bitmap is made.
     */
    val maxWidth = ScreenUtil.dpToPx(383f)
    val marginTop = ScreenUtil.dpToPx(35f)

    override fun play(player: ObviRiaPlayer) {
        val url = resolveUrl(cpBuildSuccessEffect.screenUrl)
        player.vapView.playFromUrl(url)
    }

    override fun fetchImage(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (bitmap: Bitmap?) -> Unit
    ) {
        // Unknown keys still get a null callback, so no slot request goes unanswered.
        when (config.abvqxjzf) {
            "senderprofile1" -> {
                cpBuildSuccessEffect.inUserAvatar.loadImageFromUrl(callback = callback)
            }

            "word1" -> {
                // The layout is cached in player.resultCache under tag, so it is inflated only on
                // the first word1 request for a player and reused after that.
                var textView = player.resultCache[tag]
                if (textView == null) {
                    val binding = VoiceroomViewCpBuildSuccessDescBinding.bind(
                        LayoutInflater.from(BaseApplication.mContext)
                            .inflate(R.layout.lantaren_view_cp_build_success_desc, null, false)
                    )
                    textView = binding.root
                    binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    player.resultCache[tag] = textView
                }
                // Binding again over the cached root reaches its text view on the first call and
                // on cache hits alike, and the text is set again each time.
                val viewBinding = VoiceroomViewCpBuildSuccessDescBinding.bind(textView)
                viewBinding.textView.text = R.string.lantaren_cp_upgrade_desc.getStringRes()
                val bitmap = captureView(player, maxWidth, marginTop, viewBinding.root)
                callback.invoke(bitmap)
            }

            "accepterprofile1" -> {
                cpBuildSuccessEffect.beInUserAvatar.loadImageFromUrl(callback = callback)
            }

            else -> {
                callback.invoke(null)
            }
        }
    }

    override fun fetchText(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (text: String?) -> Unit
    ) {
        // This effect fills no text slot, so every text request gets null.
        callback.invoke(null)
    }

    /**
     * fetchImage sends inUserAvatar to senderprofile1 and beInUserAvatar to accepterprofile1, and
     * play uses screenUrl after resolveUrl.
     */
    data class CpUpgradeEffectBean(
        val screenUrl: String,
        val beInUserAvatar: String, // 被邀请人头像
        val inUserAvatar: String, // 邀请人头像
        val inUserName: String, // 邀请人名字
        val beInUserName: String // 被邀请人名字
    )
}
