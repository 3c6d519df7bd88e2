/*
 * Holds one resource to play: its URL, its format, a play type defaulting to OTHER, and an
 * optional fetcher.
 */
package com.example.common.widget.anim

import com.lantaren.widgets.PlayAnimType
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder

data class PlayResourceData(
    val resourceUrl: String,
    val resourceType: AnimTypeEnum,
    val playAnimType: PlayAnimType = PlayAnimType.OTHER,
    val fetchResource: FetchImageHolder?= null

)
