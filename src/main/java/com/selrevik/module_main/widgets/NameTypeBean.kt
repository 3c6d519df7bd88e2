/*
 * Holds the name and usedType values that Gson reads from the matching JSON keys.
 */
package com.selrevik.module_main.widgets

import com.google.gson.annotations.SerializedName

class NameTypeBean(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("usedType") val usedType: String
)
