/*
 * Names a tab with a mutable selection flag that starts as false.
 */
package com.lantaren.bean

data class RecyclerTabBean(
    val tabName: String,
    var isSelect: Boolean = false
)
