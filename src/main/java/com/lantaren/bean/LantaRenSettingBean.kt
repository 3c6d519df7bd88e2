/*
 * Holds one settings row read by Gson: up to three name/value pairs, enabled and pinned flags, and
 * a type code that picks its list view type.
 */
package com.lantaren.bean

import com.chad.library.adapter.base.entity.MultiItemEntity as ViewTypeItem
import com.google.gson.annotations.SerializedName

class LantaRenSettingBean(@SerializedName("name") val name: String?,
                           @SerializedName("value") val value: String?,
                           @SerializedName("name1") val name1: String? = "",
                           @SerializedName("value1") val value1: String? = "0",
                           @SerializedName("name2") val name2: String? = "",
                           @SerializedName("value2") val value2: String? = "0",
                           @SerializedName("type") val type: Int = 0,
                           val enabled: Boolean = false,
                           val pinned: Boolean = false) : ViewTypeItem {

    override fun getItemType(): Int {
        // Codes 1 and 2 pass through unchanged, and any other code, such as 5 or the default 0,
        // becomes view type 0.
        return when (type) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }
}
