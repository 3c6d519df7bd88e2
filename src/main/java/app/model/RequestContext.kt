/*
 * Bundles app, device, SIM, network and locale metadata into one Gson-mapped object, whose JSON
 * keys come from the SerializedName values rather than the differing Kotlin property names.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves the JSON shape unchanged, but editing an annotation string changes
 * the key. All fields are nullable, isVpnConnected is a String, timestamp is a Long, and pkgId and
 * parentPkgId are Int.
 */
data class RequestContext(
    @SerializedName("access") val token: String?,
    @SerializedName("softwareVersion") val appVersion: String?,
    @SerializedName("bundleIdentifier") val bundleId: String?,
    @SerializedName("pipeline") val channel: String?,
    @SerializedName("machineId") val deviceId: String?,
    @SerializedName("language") val lang: String?,
    @SerializedName("domestic") val locale: String?,
    @SerializedName("algorithm") val method: String?,
    @SerializedName("osRelease") val osVersion: String?,
    @SerializedName("operating") val platform: String?,
    @SerializedName("territory") val region: String?,
    @SerializedName("transactionId") val traceId: String?,
    @SerializedName("parcelId") val pkgId: Int?,
    @SerializedName("parentParcelId") val parentPkgId: Int?,
    @SerializedName("softwareName") val appName: String?,
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("isVpnActive") val isVpnConnected: String?,
    @SerializedName("simCardStatus") val simState: String?,
    @SerializedName("mobileCarrierName") val simOperatorName: String?,
    @SerializedName("mobileModel") val phoneModel: String?,
    @SerializedName("mobileBrand") val phoneBrand: String?
)
