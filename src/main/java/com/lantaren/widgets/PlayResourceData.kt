package com.lantaren.widgets

import com.lantaren.constants.AnimTypeEnum
import fetchresource.FetchImageHolder

/**
 * 待播放数据
 */
data class PlayResourceData(
    val resourceUrl: String,
    val resourceType: AnimTypeEnum,
    val playAnimType: PlayAnimType = PlayAnimType.OTHER,
    val fetchResource: FetchImageHolder? = null
)
