/*
 * Maps one transaction entry: description, creation time and change value, all raw strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TransactionDetailsItem(
    @SerializedName("description")
    val description: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("changeValue")
    val changeValue: String?,
)
