/*
 * An attachment of custom type 45 whose payload holds the game cost and the cost gear as nullable
 * strings read from JSON.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 贝洛特游戏金额发生变化
 */
class BalootGameCostChangeAttachment : BaseAttachment<BalootGameCostChangeAttachment.Data>(), Serializable {

    override fun customType(): Int {
        return 45
    }

    data class Data(
        @SerializedName("gameCost") val gameCost: String?,
        @SerializedName("gameCostGear") val gameCostGear: String?,
    )
}
