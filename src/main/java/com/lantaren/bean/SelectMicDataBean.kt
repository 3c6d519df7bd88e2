/*
 * Pairs a label to show with the mic data it refers to; micInfo may be null.
 */
package com.lantaren.bean

import com.net.retrofit.bean.LantaRenInfoBean

data class SelectMicDataBean(
    val showText: String,
    val micInfo: LantaRenInfoBean.MicInfo?
)
