/*
 * Pairs a resource URL with its animation type and an optional fetch holder, null by default.
 */
package com.example.common.widget.playresource

import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder

data class ChatPlayResourceData(
    val resourceUrl: String,
    val resourceType: ChatAnimTypeEnum,
    val fetchResource: FetchImageHolder? = null
)
