// Stand-in for VAP (com.tencent.qgame.animplayer.plugin.IAnimPlugin), written from the app's calls: a
// plugin of the player that is handed the touches on the player's view.
package com.tencent.qgame.animplayer.plugin

import android.view.MotionEvent

interface IAnimPlugin {
    fun onTouchEvent(event: MotionEvent)
}
