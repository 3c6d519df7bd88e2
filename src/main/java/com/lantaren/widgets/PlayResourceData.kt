package com.lantaren.widgets

import com.lantaren.constants.AnimTypeEnum
import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder

/**
 * 待播放数据
 */
data class PlayResourceData(
    val resourceUrl: String,
    val resourceType: AnimTypeEnum,
    val playAnimType: PlayAnimType = PlayAnimType.OTHER,
    val fetchResource: FetchImageHolder? = null
)
