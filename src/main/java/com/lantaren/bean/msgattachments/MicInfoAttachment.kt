/*
 * Wraps a list of LantaRenInfoBean.MicInfo entries as attachment type 5, read from the JSON key
 * micInfoList and null when absent.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.LantaRenInfoBean
import java.io.Serializable

class MicInfoAttachment : BaseAttachment<MicInfoAttachment.Data>(), Serializable {

    override fun getType(): Int {
        return 5
    }

    data class Data(
            @SerializedName("micInfoList")
            val micInfoList: List<LantaRenInfoBean.MicInfo>?
    )
}
