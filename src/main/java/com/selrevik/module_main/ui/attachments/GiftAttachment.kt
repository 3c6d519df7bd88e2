/*
 * Describes a gift chat message: it reports the GIFT message type, supplies a localized gift reply
 * string as its text, and turns a JSON payload into a Data object through Gson. Data carries the
 * message, the gift, a count and a diamond income string, and its Gift entry answers whether it is
 * a customized or week-start gift.
 */
package com.selrevik.module_main.ui.attachments

import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.google.gson.annotations.SerializedName
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment
import java.io.Serializable

class GiftAttachment() : BaseCustomAttachment<GiftAttachment.Data>() {

    override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.GIFT
    }

    override fun getDataJson(): String {
        return BaseApplication.mContext.getString(R.string.chat_reply_message_gift)
    }

    /**
     * Gson fills each field from the JSON key named in its SerializedName, and a key missing from
     * the JSON leaves that field null.
     */
    override fun parseData(dataJson: String): Data {
        return GsonUtils.fromJson(dataJson, Data::class.java)
    }

    data class Data(
        @SerializedName("msg") private var msg: String?,
        @SerializedName("gift") var gift: Gift?,
        @SerializedName("number") var number: Int?,
        @SerializedName("diamondIncome") var diamondIncome: String?,
    ) : Serializable {
    }

    /**
     * Gift must stay Serializable because Data, which is Serializable, holds one.
     */
    data class Gift(
        @SerializedName("animateType") var animateType: Int?,
        @SerializedName("animateResource") var animateResource: String?,
        @SerializedName("icon") var icon: String?,
        @SerializedName("id") private var id: Int?,
        @SerializedName("name") var name: String?,
        @SerializedName("value") private var value: Int?,
        @SerializedName("weekStartType") private val weekStartType: String?,
        @SerializedName("weekStartUsername") val weekStartUsername: String?,
        @SerializedName("giftType") private val giftType: String? = null,
        @SerializedName("customizedName") val customizedName: String? = null,
        @SerializedName("customizedAvatar") private val customizedAvatar: String? = null,


    ) : Serializable {
        /**
         * The check is case-sensitive, so giftType "customized" or an empty customizedName gives
         * false.
         */
        fun isCustomized(): Boolean {
            return giftType == "CUSTOMIZED" && customizedName.isNullOrEmpty().not()
        }

        /**
         * True only for weekStartType exactly "YES" with a non-empty weekStartUsername, so "yes"
         * or a null name gives false.
         */
        fun isWeekStartGift(): Boolean {
            return weekStartType == "YES" && weekStartUsername.isNullOrEmpty().not()
        }
    }
}
