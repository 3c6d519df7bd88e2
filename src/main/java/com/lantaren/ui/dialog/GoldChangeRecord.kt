/*
 * Gson-mapped gold change entry holding a name and change type string.
 */
package com.lantaren.ui.dialog

import com.google.gson.annotations.SerializedName

class GoldChangeRecord(
    @SerializedName("name") val name: String,
    @SerializedName("goldChangeType") val goldChangeType: String
)
