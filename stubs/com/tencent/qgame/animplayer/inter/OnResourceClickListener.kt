// Stand-in for VAP (com.tencent.qgame.animplayer.inter.OnResourceClickListener): told which replaceable
// element of the playing animation was tapped.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.mix.Resource

interface OnResourceClickListener {
    fun onClick(resource: Resource)
}
