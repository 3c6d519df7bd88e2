/*
 * Defines the attachment for event type 41, a cp propose result. Its Data holds avatar, name and
 * id fields for two users, prefixed in and beIn, and a room id for the in user. It also holds the
 * result, a level, a screen URL, a message and two item effect fields. Gson maps each JSON key
 * named in @SerializedName onto its property.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * Cp propose result event (41)
 */
class CpProposeResultEvent : BaseAttachment<CpProposeResultEvent.Data>() {

    /**
     * Returns the fixed code 41 that identifies this event kind.
     */
    override fun getType(): Int {
        return 41
    }

    /**
     * Every property name matches its JSON key except resultMessage, which is read from the key
     * message, so renaming that property does not change what it parses.
     */
    data class Data(
            @SerializedName("beInUid") var beInUid: String?,
            @SerializedName("beInUserAvatar") var beInUserAvatar: String?,
            @SerializedName("beInUserName") var beInUserName: String?,
            @SerializedName("cpExLevel") var cpExLevel: String?,
            @SerializedName("inUid") var inUid: String?,
            @SerializedName("inUserAvatar") var inUserAvatar: String?,
            @SerializedName("inUserName") var inUserName: String?,
            @SerializedName("inUserRoomId") var inUserRoomId: String?,
            @SerializedName("result") var result: String?,
            @SerializedName("screenUrl") var screenUrl: String?,
            @SerializedName("message") var resultMessage: String?,
            @SerializedName("cpItemEffectType") var cpItemEffectType: String?,
            @SerializedName("cpItemEffectUrl") var cpItemEffectUrl: String?,
    ) {
        /**
         * Labels the output CpProposeResultBean and prints the message under its property name
         * resultMessage, not its JSON key.
         */
        override fun toString(): String {
            return "CpProposeResultBean(beInUid=$beInUid, beInUserAvatar=$beInUserAvatar, beInUserName=$beInUserName, " +
                    "cpExLevel=$cpExLevel, inUid=$inUid, inUserAvatar=$inUserAvatar, inUserName=$inUserName, " +
                    "inUserRoomId=$inUserRoomId, result=$result, screenUrl=$screenUrl, resultMessage=$resultMessage, " +
                    "cpItemEffectType=$cpItemEffectType, cpItemEffectUrl=$cpItemEffectUrl)"
        }
    }
}
