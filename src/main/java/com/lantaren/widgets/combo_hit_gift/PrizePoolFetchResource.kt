/*
 * Answers only the "word1" slot, with a bundled prize-pool picture picked by poolPercent. Other
 * slots, a null or unlisted percent, and every text request get null.
 */
package com.lantaren.widgets.combo_hit_gift

import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.tencent.qgame.animplayer.mix.absllqlh_2

class PrizePoolFetchResource(
    private val poolPercent: Int?
) : FetchImageHolder {

    override fun fetchImage(config: absllqlh_2, callback: (Bitmap?) -> Unit) {
        if (config.abvqxjzf != "word1") {
            callback(null)
            return
        }
        val resId = when (poolPercent) {
            10 -> R.mipmap.lantaren_lucky_prize_pool_10_percent
            20 -> R.mipmap.lantaren_lucky_prize_pool_20_percent
            50 -> R.mipmap.lantaren_lucky_prize_pool_50_percent
            else -> {
                callback(null)
                return
            }
        }
        // A decode exception becomes a null image instead of propagating.
        val bitmap = runCatching {
            BitmapFactory.decodeResource(BaseApplication.mContext.resources, resId)
        }.getOrNull()
        callback(bitmap)
    }

    override fun fetchText(config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    /**
     * Only "word1" bitmaps are recycled and dereferenced, since that is the only slot this class
     * fills; bitmaps that are already recycled are skipped.
     */
    override fun releaseResource(list: ArrayList<absllqlh_2>) {
        list.forEach {
            if (it.abvqxjzf == "word1") {
                val bitmap = it.abushxwq
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                it.abushxwq = null
            }
        }
    }

}
