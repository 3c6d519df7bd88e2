// Stand-in for VAP (com.tencent.qgame.animplayer.AnimConfigManager), written from the app's calls: holds the
// config of the animation being played (null before a start).
package com.tencent.qgame.animplayer

class AnimConfigManager {
    var config: AnimConfig? = null
}
