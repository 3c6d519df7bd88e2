// Stand-in for VAP (com.tencent.qgame.animplayer.Decoder), written from the app's calls: the player's decoder,
// of which only its renderer is read.
package com.tencent.qgame.animplayer

open class Decoder {
    var render: IRenderListener? = null
}
