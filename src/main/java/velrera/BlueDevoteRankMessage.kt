/*
 * Message attachment of type 35 whose payload maps the JSON field blueDevoteRankList to a nullable
 * list of PKUserBean entries.
 */
package velrera

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.PKUserBean

class BlueDevoteRankMessage : BaseAttachment<BlueDevoteRankMessage.BlueDevoteRankList>() {
    override fun getMessageType(): Int {
        return 35
    }

    data class BlueDevoteRankList(
        @SerializedName("blueDevoteRankList")
        val blueDevoteRankList: List<PKUserBean>?
    )
}
