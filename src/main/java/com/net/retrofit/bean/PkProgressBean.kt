/*
 * Gson-mapped scores of both PK sides, each kept as a Long and as a display string.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four fields are mutable and nullable and start at 0 and "0".
 */
data class PkProgressBean(
        @SerializedName("bluePkVal")
        var bluePkVal: Long? = 0,
        @SerializedName("bluePkValStr")
        var bluePkValStr: String? = "0",
        @SerializedName("redPkVal")
        var redPkVal: Long? = 0,
        @SerializedName("redPkValStr")
        var redPkValStr: String? = "0"
) : Serializable
