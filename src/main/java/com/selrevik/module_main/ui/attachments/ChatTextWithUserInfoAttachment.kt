/*
 * Defines a custom chat message attachment that carries a sender's text together with sender and
 * receiver profile details, mapped from JSON with Gson. The base class gets the message type from
 * getMsgType and a Data object from parseData, while getDataJson gives back only the text field
 * and not the full JSON. The nested UserInfo and ReceiverUserInfo types describe the two parties.
 * Like Data, they implement Serializable, so Data's nested fields also meet that interface.
 */
package com.selrevik.module_main.ui.attachments

import app.model.NameplateTextListAdapter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.NameplateText
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment
import java.io.Serializable

/**
 * Desc:  自定义消息附件, 带用户信息
 */
class ChatTextWithUserInfoAttachment : BaseCustomAttachment<ChatTextWithUserInfoAttachment.Data>() {

    /**
     * Always returns CHAT_TEXT_WITH_USER_INFO whatever the content, so every instance reports the
     * same type.
     */
    public override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.CHAT_TEXT_WITH_USER_INFO
    }

    /**
     * Returns Data.text as it is, so user and receiver never appear in this string; it yields an
     * empty string when the parsed data or its text is null.
     */
    override fun getDataJson(): String {
        return attachmentData.data?.text ?: ""
    }

    override fun parseData(dataJson: String): Data {
        return GsonUtils.fromJson(dataJson, Data::class.java)
    }

    /**
     * 自定义消息附件, 带用户信息
     * @param text 发送者文本消息
     * @param user 发送者用户信息
     * @param receiver 接收者用户信息
     */
    data class Data(
            @SerializedName("text") val text: String?,
            @SerializedName("user") var user: UserInfo?,
            @SerializedName("receiver") private val receiver: ReceiverUserInfo?
    )  : Serializable

    /**
     * The id is read from either the "id" or the "userId" key, but serialization always writes
     * "id". The nameplateTextList field is read and written through NameplateTextListAdapter
     * rather than Gson's default list handling. Only nameplateList and nameplateTextList are
     * public; the other fields are private to the class.
     */
    data class UserInfo constructor(
            @SerializedName(value = "id", alternate = ["userId"]) private val id: String?,
            @SerializedName("avatar") private val avatar: String?, // 头像
            @SerializedName("nickname") private val nickname: String?, // 昵称
            @SerializedName("levelPicList") private val levelPicList: List<String?>?, // 等级图片列表
            @SerializedName("vipLevelUrl") private val vipLevelUrl: String?, // 贵族等级url
            @SerializedName("wealthLevelPicUrl") private val wealthLevelPicUrl: String?, // 财富等级url
            @SerializedName("charmLevelPicUrl") private val charmLevelPicUrl: String?, // 魅力等级url
            @SerializedName("svipUrl") private val svipUrl: String?, // svip等级url
            @SerializedName("vipLevel") private val vipLevel: Int?, // vip等级
            @SerializedName("head") private val head: String?,  // 头饰id
            @SerializedName("headResourceType") private val headResourceType: String?, // 头饰资源类型
            @SerializedName("nameplateList") val nameplateList: List<String?>?, // 铭牌列表
            @SerializedName("nameplateTextList")
            @JsonAdapter(NameplateTextListAdapter::class)
            val nameplateTextList: List<NameplateText?>?, // 文字类铭牌列表
            @SerializedName("exclusiveBubbleUrl") private val exclusiveBubbleUrl: String?, // 专属气泡
            /**
             * 公会信息
             */
            @SerializedName("guildRoleLogo") private val guildRoleLogo: String?, // 公会角色图标
            @SerializedName("guildName") private val guildName: String? // 公会名称
    ) : Serializable

    /**
     * A smaller profile holding only the id, VIP and level image fields. Its id key has no
     * alternate, so a "userId" key is not picked up here.
     */
    data class ReceiverUserInfo(
            @SerializedName("id") private val id: String?,
            @SerializedName("vipLevel") private val vipLevel: Int?, // vip等级
            @SerializedName("vipLevelUrl") private val vipLevelUrl: String?, // 贵族等级url
            @SerializedName("svipUrl") private val svipUrl: String?, // svip等级url
            @SerializedName("svipReourceUrl") private val svipReourceUrl: String?, // svip等级 Resource Url
            @SerializedName("wealthLevelPicUrl") private val wealthLevelPicUrl: String?, // 财富等级url
            @SerializedName("charmLevelPicUrl") private val charmLevelPicUrl: String? // 魅力等级url
    ) : Serializable
}
