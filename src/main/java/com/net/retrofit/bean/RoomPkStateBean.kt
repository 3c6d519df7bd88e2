/*
 * Gson-mapped room PK state and end timestamp, both kept as nullable strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RoomPkStateBean (
    @SerializedName("pkState")val pkState: String?,
    @SerializedName("pkEndTimestamp")val pkEndTimestamp: String?
): Serializable
