package com.example.common.widget.playresource

import fetch.FetchImageHolder

/**
 * Data class: equality and hashing also compare fetchResource, which may be null.
 */
data class ChatPlayResourceData(
    val resourceUrl: String,
    val resourceType: ChatAnimTypeEnum,
    val fetchResource: FetchImageHolder? = null
)
