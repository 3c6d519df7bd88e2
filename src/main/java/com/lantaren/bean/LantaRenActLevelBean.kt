/*
 * Pairs an icon id with a selection flag that can change after construction.
 */
package com.lantaren.bean

data class LantaRenActLevelBean(
    val iconId: String,
    var isSelect: Boolean,
)
