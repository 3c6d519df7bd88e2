package com.lantaren.widgets.emojigame

import com.net.retrofit.bean.LantaRenInfoBean

/**
 * Every field is nullable except isHadPlayAnim, the only var, which starts false.
 */
data class SendEmojiGameData(
    val emojiUrl: String?,// 表情url
    val emojiResourceType: String?,// 表情类型
    val userId: String?,// 用户id
    val emojiType: String?,// 表情类型
    val randomResultResourceUrl: String?,// 最终结果的图片
    val user: LantaRenInfoBean.User?,// 用户信息
    var isHadPlayAnim: Boolean = false
)

/** True for a random-number emoji, whose result image is drawn at random. */
val SendEmojiGameData.isRandomNum: Boolean
    get() = "RANDOM_NUM" == emojiType
