/*
 * Wraps a nullable list of MainVoiceRecommendItem with the hasNext and isRefresh flags.
 */
package com.lantaren.bean

data class MainVoiceRecommendListData(
    val list: List<MainVoiceRecommendItem>?,
    val hasNext: Boolean,
    val isRefresh: Boolean,
)
