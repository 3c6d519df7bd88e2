/*
 * Supplies the content of a room-entry effect that names one user. play streams the resolved
 * bannerUrl through the player's vapView, fetchText always reports no text, and fetchImage renders
 * a welcome row into a bitmap only for the config key "word1". The row view is inflated once per
 * player and kept in player.resultCache under TAG. Every other key yields a null image.
 */
package app.obviria

import android.graphics.Bitmap
import android.view.LayoutInflater
import app.binding.TextRowBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.resolveUrl
import com.netease.nimlib.m.ScreenHelpers
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.widgets.room_effect_one_by_one.ObviRia
import com.lantaren.widgets.room_effect_one_by_one.ObviRiaPlayer

/**
 * The class is open, but all three overrides are final, so a subclass cannot change how content is
 * produced.
 */
open class VipEnterObviRia(
    private val bannerUrl: String,
    private val userNickname: String,
) : ObviRia() {
    /**
     * This key differs from the one in CpEnterObviRia, so the two effects keep separate views in
     * the same player cache.
     */
    private val TAG = "VipEnterObviRia"

    private val width = ScreenUtil.dpToPx(371.0f)
    private val height = ScreenUtil.dpToPx(43.0f)

    final override fun play(player: ObviRiaPlayer) {
        player.vapView.playUrl(bannerUrl.resolveUrl())
    }

    final override fun fetchText(player: ObviRiaPlayer, config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    final override fun fetchImage(player: ObviRiaPlayer, config: absllqlh_2, callback: (Bitmap?) -> Unit) {
        when (config.abvqxjzf) {
            "word1" -> {
                // The view is inflated only when the cache has no entry yet; later calls rebind
                // the cached view.
                val contentView = player.resultCache.getOrPut(TAG) {
                    val binding = TextRowBinding.bindNickname(LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.lantaren_view_enter_room_welcome_text, null, false))
                    binding.rootView
                }
                TextRowBinding.bindNickname(contentView as android.view.View).apply {
                    // The nickname may use all the width the template leaves free: with width 1000
                    // px and the template measuring 400 px, it is cut to 600 px.
                    val text = R.string.lantaren_text_in_room.getStringRes()
                    ScreenHelpers.setFormattedText(
                        arrayOf<Any?>(
                            userNickname.ellipsizeText(
                                textView.paint,
                                (width - textView.paint.measureText(text)).toInt()
                            )
                        ),
                        1,
                        text,
                        textView
                    )
                    // The captured row bitmap, at width by height, is handed to the callback.
                    callback(captureView(player, width, height, rootView))
                }
            }
            else -> callback(null)
        }
    }
}
