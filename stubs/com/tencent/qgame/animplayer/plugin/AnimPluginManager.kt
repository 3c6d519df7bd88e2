// Stand-in for VAP (com.tencent.qgame.animplayer.plugin.AnimPluginManager), written from the app's calls:
// holds the player's plugins that touches on the player's view go to.
package com.tencent.qgame.animplayer.plugin

class AnimPluginManager {
    val touchListeners = ArrayList<IAnimPlugin>()
}
