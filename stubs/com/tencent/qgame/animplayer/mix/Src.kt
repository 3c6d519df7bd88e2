// Stand-in for VAP (com.tencent.qgame.animplayer.mix.Src), written from the app's calls: the description of
// one text element of an animation (size, text, colour, style) that the app draws into a bitmap.
package com.tencent.qgame.animplayer.mix

class Src {
    enum class Style {
        DEFAULT,
        BOLD
    }

    var w = 0
    var h = 0
    var txt = ""
    var color = 0
    var style = Style.DEFAULT
}
