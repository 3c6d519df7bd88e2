// Stand-in for VAP (com.tencent.qgame.animplayer.plugin.IAnimPlugin), written from the app's calls: a
// plugin of the player that is handed the touches on the player's view, and (each with a plain default) told
// when a config is made (0 = accepted), when rendering starts, each frame rendered, released and destroyed.
package com.tencent.qgame.animplayer.plugin

import android.view.MotionEvent
import com.tencent.qgame.animplayer.AnimConfig

interface IAnimPlugin {
    fun onTouchEvent(event: MotionEvent)
    fun onConfigCreate(config: AnimConfig): Int = 0
    fun onRenderCreate() {}
    fun onRendering(frameIndex: Int) {}
    fun onRelease() {}
    fun onDestroy() {}
}
