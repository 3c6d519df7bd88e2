/*
 * Models one page of a followed-rooms reply parsed by Gson: a flag telling whether another page
 * exists, plus the list of followed rooms. Each room entry keeps the raw string fields from JSON,
 * many of them private, and exposes derived views instead: mic type flags, a PK state check and a
 * drawable resource for its game model. A mutable isFollowed flag sits beside the parsed data. It
 * is left out of equality, hashing and text form, which cover only the nineteen parsed fields.
 */
package app.model

import com.emicaluclator.loancalculations.R
import com.google.gson.annotations.SerializedName
import model.PkState

/**
 * Neither field has a default, so a reply that lacks hasNext leaves it null rather than false, and
 * equals and hashCode treat that null as a distinct value.
 */
class VoiceHomeFollowListResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("followRoomList")
    val followRoomList: List<VoiceHomeFollowResponse>?
) {

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is VoiceHomeFollowListResponse) {
            return false
        }

        if (hasNext != other.hasNext) {
            return false
        }

        if (followRoomList != other.followRoomList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null hasNext hashes to 0, true to 1231 and false to 1237, and then the list hash is
        // folded in with the factor 31.
        var result = hasNext.hashCode()
        result = 31 * result + followRoomList.hashCode()

        return result
    }

    override fun toString(): String {
        return "VoiceHomeFollowListResponse(hasNext=$hasNext, followRoomList=$followRoomList)"
    }

    /**
     * Private fields are reachable from outside only through the computed properties below and
     * through equals, hashCode and toString. micType feeds the three mic flags, pkState the PK
     * check and micModel the game icon. For example, micModel "UNOBAISHUN" maps to the uno icon,
     * while a null or unlisted model yields 0.
     */
    class VoiceHomeFollowResponse(
        @SerializedName("announcement")
        val announcement: String?,
        @SerializedName("cover")
        val cover: String?,
        @SerializedName("desc")
        private val desc: String?,
        @SerializedName("hotVal")
        val hotVal: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("medalList")
        private val medalList: List<String>?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("nickname")
        private val nickname: String?,
        @SerializedName("onlineUserAvatar")
        val onlineUserAvatar: List<String>?,
        @SerializedName("region")
        val region: String?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("tabName")
        val tabName: String?,
        @SerializedName("tabIconUrl")
        val tabIconUrl: String?,
        @SerializedName("userAvatar")
        private val userAvatar: String?,
        @SerializedName("userId")
        private val userId: String?,
        @SerializedName("micType")
        private val micType: String?,
        @SerializedName("micModel")
        private val micModel: String?,
        @SerializedName("pkState")
        private val pkState: String?,
        @SerializedName("vipLevel")
        private val vipLevel: String?
    ) {

        /** The form Gson builds replies with, so the initializers below run. */
        constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

        /** The room's id, the same value as [id]. */
        val roomId: String? get() = id

        /** Whether the user still follows the room; follow status events update it. */
        var isFollowed: Boolean = true

        /**
         * Compares the raw pkState string with PkState.PROGRESS using ==, so the result depends on
         * pkState being exactly equal to that value.
         */
        val isPkActive: Boolean
            get() = pkState == PkState.PROGRESS

        /**
         * The three mic flags are exact, case-sensitive string matches on micType, so at most one
         * of them is true, and a null or differently cased value such as "pk" leaves all three
         * false.
         */
        val isPkMic: Boolean
            get() = micType == "PK"

        val isGameMic: Boolean
            get() = micType == "GAME"

        val isCpMic: Boolean
            get() = micType == "CP"

        // Icon for the room's game model, or 0 when the model has none
        val gameIconRes: Int
            get() = when (micModel) {
                "LUDOSUD" -> R.mipmap.icon_voice_room_game_sud_ludo
                "JACKAROOSUD" -> R.mipmap.icon_voice_room_game_sud_jackaroo
                "MONSTERSSUD" -> R.mipmap.icon_voice_room_game_sud_monsters
                "CARROMSUD" -> R.mipmap.icon_voice_room_game_sud_carrom
                "LUDOBAISHUN" -> R.mipmap.icon_voice_room_game_ludo
                "UNOBAISHUN" -> R.mipmap.icon_voice_room_game_uno
                "DOMINOBAISHUN" -> R.mipmap.icon_voice_room_game_domino
                "BALOOT" -> R.mipmap.icon_voice_room_game_baloot
                else -> 0
            }

        /**
         * Checks the nineteen parsed fields in declaration order and returns at the first
         * mismatch. isFollowed and the derived properties are not compared, so an entry whose
         * follow flag has changed still equals a freshly parsed copy of itself.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) {
                return true
            }

            if (other !is VoiceHomeFollowResponse) {
                return false
            }

            if (announcement != other.announcement) {
                return false
            }

            if (cover != other.cover) {
                return false
            }

            if (desc != other.desc) {
                return false
            }

            if (hotVal != other.hotVal) {
                return false
            }

            if (id != other.id) {
                return false
            }

            if (medalList != other.medalList) {
                return false
            }

            if (name != other.name) {
                return false
            }

            if (nickname != other.nickname) {
                return false
            }

            if (onlineUserAvatar != other.onlineUserAvatar) {
                return false
            }

            if (region != other.region) {
                return false
            }

            if (status != other.status) {
                return false
            }

            if (tabName != other.tabName) {
                return false
            }

            if (tabIconUrl != other.tabIconUrl) {
                return false
            }

            if (userAvatar != other.userAvatar) {
                return false
            }

            if (userId != other.userId) {
                return false
            }

            if (micType != other.micType) {
                return false
            }

            if (micModel != other.micModel) {
                return false
            }

            if (pkState != other.pkState) {
                return false
            }

            if (vipLevel != other.vipLevel) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields in the same order as equals, so equal entries hash equally.
            // Each null field contributes 0, and the two list fields hash element by element.
            var result = announcement.hashCode()
            result = 31 * result + cover.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + hotVal.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + medalList.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + nickname.hashCode()
            result = 31 * result + onlineUserAvatar.hashCode()
            result = 31 * result + region.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + tabName.hashCode()
            result = 31 * result + tabIconUrl.hashCode()
            result = 31 * result + userAvatar.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + micType.hashCode()
            result = 31 * result + micModel.hashCode()
            result = 31 * result + pkState.hashCode()
            result = 31 * result + vipLevel.hashCode()

            return result
        }

        override fun toString(): String {
            // Includes the private fields as well, so the printed form shows userId, nickname,
            // pkState and the other hidden values.
            return "VoiceHomeFollowResponse(announcement=$announcement, cover=$cover, desc=$desc, hotVal=$hotVal, id=$id, medalList=$medalList, name=$name, nickname=$nickname, onlineUserAvatar=$onlineUserAvatar, region=$region, status=$status, tabName=$tabName, tabIconUrl=$tabIconUrl, userAvatar=$userAvatar, userId=$userId, micType=$micType, micModel=$micModel, pkState=$pkState, vipLevel=$vipLevel)"
        }
    }
}
