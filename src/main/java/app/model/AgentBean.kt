/*
 * Gson model carrying goldAgentBanner with room and user IDs.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null.
 */
data class AgentBean(
    @SerializedName("goldAgentBanner") val goldAgentBanner: String? = null,
    @SerializedName("roomId") val roomId: String? = null, // 房间 ID
    @SerializedName("userId") val userId: String? = null, // 用户 ID
)
