/*
 * Supplies the content of a room-entry effect that names two nicknames. play streams the resolved
 * bannerUrl through the player's vapView, fetchText always reports no text, and fetchImage draws a
 * welcome row only for the config key "word1". The inflated row is cached in player.resultCache
 * under TAG, so later calls on the same player rebind the cached view instead of inflating it
 * again. Every other key yields a null image.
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

class CpEnterObviRia(
    private val bannerUrl: String,
    private val userNickname: String,
    private val cpNickname: String
) : ObviRia() {
    private val TAG = "CpEnterObviRia"

    /**
     * These pixel sizes bound the nickname ellipsizing and set the size of the captured bitmap.
     */
    private val width = ScreenUtil.dpToPx(371.0f)
    private val height = ScreenUtil.dpToPx(43.0f)

    override fun play(player: ObviRiaPlayer) {
        player.vapView.playUrl(bannerUrl.resolveUrl())
    }

    override fun fetchText(player: ObviRiaPlayer, config: absllqlh_2, callback: (String?) -> Unit) {
        // The callback runs synchronously with null, so this effect never supplies text.
        callback(null)
    }

    override fun fetchImage(player: ObviRiaPlayer, config: absllqlh_2, callback: (Bitmap?) -> Unit) {
        when (config.abvqxjzf) {
            "word1" -> {
                // The view is inflated only on the first call for this player; later calls reuse
                // it and only change its text.
                val contentView = player.resultCache.getOrPut(TAG) {
                    val binding = TextRowBinding.bindNickname(
                        LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.lantaren_view_enter_room_welcome_text, null, false)
                    )
                    binding.rootView
                }
                TextRowBinding.bindNickname(contentView as android.view.View).apply {
                    // Each nickname gets half the width left after the template: with width 1000
                    // px and the template measuring 400 px, each is cut to 300 px.
                    val text = R.string.lantaren_text_cp_in_room.getStringRes()
                    // both nicknames share the space left beside the text
                    ScreenHelpers.setFormattedText(
                        arrayOf<Any?>(
                            cpNickname.ellipsizeText(textView.paint, ((width - textView.paint.measureText(text)) / 2).toInt()),
                            userNickname.ellipsizeText(textView.paint, ((width - textView.paint.measureText(text)) / 2).toInt())
                        ),
                        2,
                        text,
                        textView
                    )
                    // The bitmap from captureView, at width by height, is passed on to the
                    // callback.
                    callback(captureView(player, width, height, rootView))
                }
            }
            else -> callback(null)
        }
    }
}
