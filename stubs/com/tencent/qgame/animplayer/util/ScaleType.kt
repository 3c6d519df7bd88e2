// Stand-in for VAP (com.tencent.qgame.animplayer.util.ScaleType): how an AnimView fits the video.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
