/*
 * Gson-mapped page whose records property is filled from the JSON key "list", plus hasNext.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NorriNoListBean(
    @SerializedName("hasNext")
    val hasNext: Boolean,
    @SerializedName("list")
    val records: List<list>?
) : Serializable
