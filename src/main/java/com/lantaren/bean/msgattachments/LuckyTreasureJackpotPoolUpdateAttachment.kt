/*
 * Carries a change in the lucky treasure jackpot pool as just three fields: the jackpot id, the
 * pool amount and the progress.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 幸运宝箱奖池金额变动通知
 */
class LuckyTreasureJackpotPoolUpdateAttachment :
    BaseAttachment<LuckyTreasureJackpotPoolUpdateAttachment.LuckyTreasureJackpotPoolUpdateData?>(),
    Serializable {

    override fun getType(): Int = 55

    /**
     * Uses the same keys and types as the matching fields of the hit notice; poolGold and
     * luckyProgress are strings.
     */
    data class LuckyTreasureJackpotPoolUpdateData(
        @SerializedName("jackpotId") var jackpotId: Int?,
        @SerializedName("poolGold") var poolGold: String?,
        @SerializedName("luckyProgress") var luckyProgress: String?
    ) {
        override fun toString(): String =
            "Data(jackpotId=$jackpotId, poolGold=$poolGold, luckyProgress=$luckyProgress)"
    }
}
