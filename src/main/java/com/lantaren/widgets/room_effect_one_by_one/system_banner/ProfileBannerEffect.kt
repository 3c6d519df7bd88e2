/*
 * Plays a profile top banner from topBannerAnimUrl and fills the single image slot tagged
 * "profile1" with the bean's avatar. Every other image tag and every text slot is answered with
 * null.
 */
package com.lantaren.widgets.room_effect_one_by_one.system_banner

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.bean.LantaRenActAnimBean
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer

class ProfileBannerEffect(
    private val obviRia: LantaRenActAnimBean
) : ObviRia() {

    companion object {
        private const val TAG_PROFILE = "profile1"

    }

    override fun play(player: ObviRiaPlayer) {
        val vapSrc = obviRia.topBannerAnimUrl
        player.vapView.playFromUrl(vapSrc)
    }

    override fun fetchImage(
        player: ObviRiaPlayer,
        config: absllqlh_2,
        callback: (Bitmap?) -> Unit
    ) {
        // Matching is an exact string comparison with TAG_PROFILE, and any other value gets
        // callback(null) without loading anything.
        when (config.abvqxjzf) {
            TAG_PROFILE -> {
                val userProfile = obviRia.avatar
               loadImage(userProfile, callback)
            }

            else -> callback(null)
        }
    }

    override fun fetchText(player: ObviRiaPlayer, config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }


}
