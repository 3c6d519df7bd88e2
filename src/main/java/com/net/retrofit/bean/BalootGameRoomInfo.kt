/*
 * Holds a game room's state as parsed from JSON by Gson: status, cost, package and version
 * details, cost tiers, per-user ready states and a nested channel config. The nested classes are
 * all Serializable, so the whole object tree can be serialized as one value. Two helpers turn the
 * raw status strings into answers the caller needs.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several Kotlin property names differ from their JSON keys, such as gameCostGearList, which is
 * read from "gameCostGearVOList".
 */
data class BalootGameRoomInfo(
    @SerializedName("gameRoomStatus") val gameRoomStatus: String?,
    @SerializedName("userIdEncrypt") val userIdEncrypt: String?,
    @SerializedName("gameCost") val gameCost: String?,
    @SerializedName("gameRoomStatusTimestamp") val gameRoomStatusTimestamp: String?,
    @SerializedName("gameCostGear") val gameCostGear: String?,
    @SerializedName("gameZipUrl") val gameZipUrl: String?,
    @SerializedName("gameVersion") val gameVersion: String?,
    @SerializedName("roomId") val roomId: String,
    @SerializedName("gameCostGearVOList") val gameCostGearList: List<BalootGameCostGearResponse>,
    @SerializedName("gameReadyStatusVOList") val readyStatusList: List<BalootReadyStatus>?,
    @SerializedName("gameCode") val gameCode: String?,
    @SerializedName("gameChannelConfVO") val gameChannelConfVO: BaiShunGameConfigBean?,
    @SerializedName("gameIcon") val gameIcon: String?,
    @SerializedName("gameName") val gameName: String?
) : Serializable {
    /**
     * The match is exact and case-sensitive, so "open" or a null status gives false.
     */
    fun isOpen() = gameRoomStatus == "OPEN"

    // Ids of the users whose ready status is READY; empty when no status list was sent.
    fun getReadyUserIds(): HashSet<String> {
        // A user id appearing in several READY entries collapses to one element. A null userId
        // becomes the text "null", because toString on a null value returns that string.
        return readyStatusList?.filter { it.gameRoomReadyStatus == "READY" }
            ?.map { it.userId.toString() }
            ?.toHashSet()
            ?: LinkedHashSet()
    }

    /**
     * One cost tier, pairing a cost with its gear value, both kept as strings.
     */
    data class BalootGameCostGearResponse(
        @SerializedName("gameCost") val gameCost: String?,
        @SerializedName("gameCostGear") val gameCostGear: String?,
    ) : Serializable

    data class BalootReadyStatus(
        @SerializedName("gameRoomReadyStatus") val gameRoomReadyStatus: String?,
        @SerializedName("userId") val userId: String?,
    ) : Serializable

    /**
     * mgId is a non-null Long, so Gson leaves it at 0 when the key is absent.
     */
    data class BaiShunGameConfigBean(
        @SerializedName("appKey") val appKey: String?,
        @SerializedName("appChannel") val appChannel: String?,
        @SerializedName("appId") val appId: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("gameConfig") val gameConfig: GameConfig?,
        @SerializedName("gameMode") val gameMode: String?,
        @SerializedName("gameRoomId") val gameRoomId: String?,
        @SerializedName("gsp") val gsp: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("roomId") val roomId: String?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("mgId") val mgId: Long,
    ) : Serializable

    /**
     * Nested config giving the currency icon and scene mode.
     */
    data class GameConfig(
        @SerializedName("currencyIcon") val currencyIcon: String?,
        @SerializedName("sceneMode") val sceneMode: String?,
    ) : Serializable
}
