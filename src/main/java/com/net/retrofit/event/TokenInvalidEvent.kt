package com.net.retrofit.event

import java.io.Serializable

/**
 * token失效事件
 */
data class TokenInvalidEvent(val msg: String): Serializable
