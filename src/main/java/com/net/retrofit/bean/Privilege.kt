/*
 * Gson-mapped privilege entry with a name, two image URLs and a hasPrivilege value kept as a
 * nullable String.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Privilege(
        @SerializedName("enableUrl")
        val enableUrl: String?,
        @SerializedName("hasPrivilege")
        val hasPrivilege: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("unableUrl")
        val unableUrl: String?
) : Serializable
