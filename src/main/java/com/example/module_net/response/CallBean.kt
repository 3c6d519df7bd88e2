/*
 * Holds one call record parsed by Gson, with each private field bound to the JSON key in its
 * SerializedName. The class has a no-argument constructor, so any key missing from the JSON leaves
 * that field at its initial zero, false or null. The class implements Serializable, so a whole
 * record can be written and restored in one piece.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CallBean : Serializable {
    @SerializedName("fromUserId")
    private var fromUserId: Long = 0

    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @SerializedName("createdAt")
    private var createdAt: String? = null

    @SerializedName("toUserId")
    private var toUserId: Long = 0

    /**
     * The room id is text, while the user ids are Long.
     */
    @SerializedName("roomId")
    private var roomId: String? = null

    @SerializedName("type")
    private var type: Int = 0

    @SerializedName("callIncomeGold")
    private var callIncomeGold: Int = 0

    /**
     * This is the only amount held as Double, so fractional values keep their decimals.
     */
    @SerializedName("diamondIncome")
    private var diamondIncome: Double = 0.0

    @SerializedName("callCost")
    private var callCost: Int = 0

    @SerializedName("giftCost")
    private var giftCost: Int = 0

    @SerializedName("status")
    private var status: Int = 0

    @SerializedName("goldPrice")
    private var goldPrice: Int = 0

    @SerializedName("strategyId")
    private var strategyId: String? = null

    @SerializedName("freeDuration")
    private var freeDuration: Long = 0

    @SerializedName("hangUpType")
    private var hangUpType: Int = 0

    @SerializedName("mute")
    private var mute: Boolean = false

    @SerializedName("free")
    private var free: Boolean = false

    @SerializedName("fromMatch")
    private var fromMatch: Int = 0

    @SerializedName("payUserId")
    private var payUserId: Long = 0

    @SerializedName("duration")
    private var duration: Long = 0

    @SerializedName("videoPath")
    private var videoPath: String? = null

    @SerializedName("anchorUserId")
    private var anchorUserId: Long = 0

    @SerializedName("id")
    private var id: Long = 0

    /**
     * An empty companion still exists as CallBean.Companion, so extensions can be declared on it.
     */
    companion object
}
