/*
 * Carries two nullable JSON flags, so callers must handle null as well as true and false.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BlockStatusResponse(
    @SerializedName("block")
    val block: Boolean?,
    @SerializedName("beBlock")
    val beBlock: Boolean?,
)
