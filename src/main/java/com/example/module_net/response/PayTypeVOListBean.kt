/*
 * Describes one pay type; fields are mutable, so isChoose, false by default, can be toggled in
 * place to mark a selection.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PayTypeVOListBean(
    @SerializedName("payType")
    var payType: String?,
    @SerializedName("payTypeIcon")
    var payTypeIcon: String?,
    @SerializedName("payTypeName")
    var payTypeName: String?,
    @SerializedName("isChoose")
    var isChoose: Boolean = false


) : Serializable {
}
