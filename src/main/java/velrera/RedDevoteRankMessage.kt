/*
 * Message attachment of type 34 whose payload maps the JSON field redDevoteRankList to a nullable
 * list of PKUserBean entries.
 */
package velrera

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.PKUserBean

class RedDevoteRankMessage : BaseAttachment<RedDevoteRankMessage.RedDevoteRankList>() {
    override fun getMessageType(): Int {
        return 34
    }

    data class RedDevoteRankList(
        @SerializedName("redDevoteRankList")
        val redDevoteRankList: List<PKUserBean>?
    )
}
