/*
 * Models a paged list of recommended voice rooms that Gson parses from JSON: hasNext signals
 * whether another page exists, and each RecommendRoomVO carries one room's display fields. The
 * room's helper methods read micType to tell the mic mode, check pkState, and map micModel to a
 * drawable resource for game rooms.
 */
package app.model

import com.emicaluclator.loancalculations.R
import com.google.gson.annotations.SerializedName
import model.PkState

/**
 * 语音房之推荐列表
 */
data class MainLantaRenRecommendListBeanV2(
    @SerializedName("hasNext") var hasNext: Boolean?,
    @SerializedName("recommendRoomVOList") var recommendRoomVOList: List<RecommendRoomVO>?
) {
    /**
     * Every field except pkState is nullable, so parsed JSON may leave any of them absent; the
     * last five default to null when built in code.
     */
    data class RecommendRoomVO(
        @SerializedName("announcement") var announcement: String?,
        @SerializedName("cover") var cover: String?,
        @SerializedName("desc") var desc: String?,
        @SerializedName("hotVal") var hotVal: String?,
        /**
         * 每个房间的唯一编号;即房间ID
         */
        @SerializedName("id") var id: String?,
        @SerializedName("medalList") var medalList: List<String?>?,
        @SerializedName("name") var name: String?,
        @SerializedName("nickname") var nickname: String?,
        @SerializedName("onlineUserAvatar") var onlineUserAvatar: List<String>?,
        @SerializedName("region") var region: String?,
        @SerializedName("status") var status: String?,
        @SerializedName("tabName") var tabName: String?,
        @SerializedName("tabIconUrl") var tabIconUrl: String?,
        @SerializedName("userAvatar") var userAvatar: String?,
        @SerializedName("userId") var userId: String?,
        /**
        PK,CP,GAME
         */
        @SerializedName("micType") var micType: String?,
        /**
        CARROMSUD,LUDOBAISHUN,MONSTERSSUD,LUDOSUD,JACKAROOSUD,UNOBAISHUN,BALOOT,DOMINOBAISHUN
         */
        @SerializedName("micModel") var micModel: String?,

        @SerializedName("pkState") var pkState: String,
        @SerializedName("vipLevel") val vipLevel: String?,
        @SerializedName("vipLevelUrl") val vipLevelUrl: String? = null,
        @SerializedName("isBeautyId") val isBeautyId: Boolean? = null,
        @SerializedName("cuteId") val cuteId: String? = null,
        @SerializedName("frameUrl") val frameUrl: String? = null,
    ) {
        /**
         *  麦上的pk是否开启
         */
        fun isPkStateOn(): Boolean {
            // Plain string equality against PkState.PROGRESS, so any other value, including a
            // differently cased one, counts as off.
            return pkState == PkState.PROGRESS
        }

        /**
         * The three mic checks are exact, case-sensitive matches, so a null or lowercase micType
         * makes isPk, isCp and isGame all return false.
         */
        fun isPk(): Boolean {
            return micType == "PK"
        }

        fun isCp(): Boolean {
            return micType == "CP"
        }

        fun isGame(): Boolean {
            return micType == "GAME"
        }

        /**
         * 游戏麦位。对应游戏的图标
         */
        fun getGameIcon(): Int {
            // A null or unlisted micModel falls to else and yields 0, which Android never uses as
            // a resource ID, so callers can test for 0. For example, "LUDOSUD" gives the sud ludo
            // mipmap, while "LUDOBAISHUN" gives the plain ludo one.
            val icon = when (micModel) {
                "CARROMSUD" -> R.mipmap.icon_voice_room_game_sud_carrom
                "LUDOBAISHUN" -> R.mipmap.icon_voice_room_game_ludo
                "MONSTERSSUD" -> R.mipmap.icon_voice_room_game_sud_monsters
                "LUDOSUD" -> R.mipmap.icon_voice_room_game_sud_ludo
                "JACKAROOSUD" -> R.mipmap.icon_voice_room_game_sud_jackaroo
                "UNOBAISHUN" -> R.mipmap.icon_voice_room_game_uno
                "BALOOT" -> R.mipmap.icon_voice_room_game_baloot
                "DOMINOBAISHUN" -> R.mipmap.icon_voice_room_game_domino
                else -> 0
            }
            return icon
        }
    }
}
