/*
 * Declares a type-32 attachment whose payload holds a PK outcome string, read through three flags.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**PK结果提示*/
class PKResultTipAttachment : BaseAttachment<PKResultTipAttachment.PKResultBean> (){

    override fun getType() = 32

    class PKResultBean(@SerializedName("pkResState") private val pkResState: String?) : Serializable {

        /**
         * Comparisons are case-sensitive; null or any other value makes all three flags false.
         */
        val isDraw get() = "DRAW" == pkResState
        val isBlue get() = "BLUE" == pkResState
        val isRed get() = "RED" == pkResState
    }
}
