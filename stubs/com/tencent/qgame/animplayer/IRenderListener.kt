// Stand-in for VAP (com.tencent.qgame.animplayer.IRenderListener), written from the app's calls: the player's
// renderer, of which only the video texture it draws from is read (0 before one is made).
package com.tencent.qgame.animplayer

interface IRenderListener {
    fun getExternalTexture(): Int
}
