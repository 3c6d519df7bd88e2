package com.example.common.event.eventData

import java.io.Serializable

/**
 * Cp关系变更事件
 */
data class CpRelationChangeEvent(
    /**
     * true: 成为Cp
     * false: 取消Cp
     */
    val isBecomeCp: Boolean,
    val userIds: MutableList<String>
) : Serializable
