/*
 * Provides two helpers for releasing a VAP player: a placeholder IAnimView and a listener that
 * owns the last opened playback file. The placeholder is a dynamic proxy that sends every
 * IAnimView call to DetachedVapViewHandler, so the player keeps a non-null view after the real one
 * is let go. FileClosingListener closes its file once, either on playback completion or when the
 * releasing code calls closeFile directly.
 */
package com.example.common.widget.vap

import com.tencent.qgame.animplayer.inter.IAnimListener as AnimEventListener
import android.util.Log
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.IAnimView
import com.tencent.qgame.animplayer.file.IFileContainer as AudioSource
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * 空实现的 IAnimView 代理，释放时用来替换 AnimPlayer 持有的页面引用。
 */
object NoOpAnimViewHolder {
    /**
     * One shared proxy, created when this object is first accessed and implementing only
     * IAnimView.
     */
    val emptyAnimView: IAnimView = Proxy.newProxyInstance(
        IAnimView::class.java.classLoader,
        arrayOf(IAnimView::class.java),
        DetachedVapViewHandler(0)
    ) as IAnimView

    /**
     * 持有最后打开的播放文件；播放完成或释放时关闭，且只关闭一次。
     */
    class FileClosingListener(private var file: AudioSource?) : AnimEventListener {
        @Synchronized
        fun closeFile() {
            // Reading and clearing the field under the instance lock means a second call, from
            // completion or from release, returns here, so close runs at most once.
            val source = file ?: return
            file = null
            try {
                source.close()
            } catch (e: IOException) {
                // A failed close is only logged; the field is already null, so there is no retry.
                Log.e("VapPlayerRelease", "关闭 VAP 播放文件失败", e)
            }
        }

        override fun onVideoStart() = Unit
        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) = Unit
        /**
         * Completion is the only event here that closes the file; the other callbacks do nothing.
         */
        override fun onVideoComplete() = closeFile()
        override fun onVideoDestroy() = Unit
        override fun onVideoConfigReady(config: AnimConfig): Boolean = true
        override fun onFailed(errorType: Int, errorMsg: String?) = Unit
    }
}
