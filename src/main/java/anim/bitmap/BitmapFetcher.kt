/*
 * Answers image and text requests through callbacks instead of return values, and one release call
 * flips a shared flag that makes every later image request answer null at once.
 */
package anim.bitmap

import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.absllqlh_2
import java.util.ArrayList

class BitmapFetcher : FetchImageHolder {

    /**
     * Volatile so that a release made on one thread is seen by fetches on another thread; nothing
     * sets it back to false.
     */
    @Volatile
    private var released = false

    /**
     * 已知标签返回 1×1 占位图，其余标签及释放后返回 null
     */
    override fun fetchImage(config: absllqlh_2, callback: (Bitmap?) -> Unit) {
        if (released) { callback(null); return }
        when (config.abvqxjzf) {
            "rprofile1",
            "rprofile2",
            "word1",
            "senderprofile1",
            "senderprofile2",
            -> {
                callback(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            }
            else -> callback(null)
        }
    }

    override fun fetchText(config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    override fun releaseResource(videoItemList: ArrayList<absllqlh_2>) {
        released = true
    }

    companion object
}
