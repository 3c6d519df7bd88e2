/*
 * Maps one crystal record from JSON. The Kotlin names differ from the JSON keys, so only the
 * SerializedName values must match the server.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CrystalDetail(
    @SerializedName("crystalAmount") val amount: String?,
    @SerializedName("remark") val desc: String?,
    @SerializedName("createdAt") val time: String?,
    @SerializedName("relUserId") val relUserId: String?
) {
    override fun toString(): String =
        "LantaRenCrystalsDetailsBean(amount=$amount, desc=$desc, time=$time, relUserId=$relUserId)"
}
