/*
 * Defines the room CP relation change attachment, type code 0x2c, carrying the list of room CP
 * groups, which is null when the key is missing.
 */
package velrera

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.LantaRenInfoBean

class RoomCpRelationChangeMessage : BaseAttachment<RoomCpRelationChangeMessage.RoomCpRelationChangeData>() {
    override fun getType() = 0x2c

    data class RoomCpRelationChangeData(
        @SerializedName("roomCpGroupList")
        val roomCpGroupList: List<LantaRenInfoBean.RoomCpGroup>?
    )
}
