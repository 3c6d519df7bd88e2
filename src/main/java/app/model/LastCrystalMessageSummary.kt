/*
 * Carries a latest system message summary from JSON with its time, sender details and userCount,
 * all kept as nullable strings that are not parsed here.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LastCrystalMessageSummary(
	@SerializedName("latestSystemMessage") val latestSystemMessage: String? = null,
	@SerializedName("latestSystemMessageTime") val latestSystemMessageTime: String? = null,
	@SerializedName("senderUserId") val senderUserId: String? = null,
	@SerializedName("senderCuteId") val senderCuteId: String? = null,
	@SerializedName("senderNickname") val senderNickname: String? = null,
	@SerializedName("senderAvatar") val senderAvatar: String? = null,
	@SerializedName("userCount") val userCount: String? = null
)
