/*
 * Carries an emoji that a user sent as a message attachment. The UserSendEmoji payload holds the
 * emoji's URLs, type and sender, and on first read turns them into a SendEmojiGameData object that
 * it caches. The attachment exposes that object through emojiGame, while getType picks its code
 * from the emoji type.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.widgets.emojigame.SendEmojiGameData
import java.io.Serializable

class UserSendEmojiAttachment : BaseAttachment<UserSendEmojiAttachment.UserSendEmoji>()  ,Serializable{
    data class UserSendEmoji(
        @SerializedName("emojiUrl") private val emojiUrl: String?,
        @SerializedName("emojiResourceType") private val emojiResourceType: String?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("emojiType") private val emojiType: String?,
        @SerializedName("randomResultResourceUrl") private val randomResultResourceUrl: String?,
        @SerializedName("user") val user: LantaRenInfoBean.User?
    ) {
        @JvmField
        var emojiGameData: SendEmojiGameData? = null

        /**
         * True only when emojiType is exactly "RANDOM_NUM"; a null type gives false.
         */
        fun isRandomNum(): Boolean =
            "RANDOM_NUM" == emojiType

        fun getEmojiResourceType(): String? =
            emojiResourceType

        // Built on first use and cached afterwards
        val emojiGame: SendEmojiGameData
            get() {
                // Built from the payload's own values with a final false argument; later reads
                // return this same instance.
                if (emojiGameData == null) {
                    emojiGameData = SendEmojiGameData(
                        emojiUrl, emojiResourceType, userId, emojiType, randomResultResourceUrl, user,
                        false
                    )
                }
                // The branch above always leaves the field set before this read.
                return emojiGameData!!
            }

        /**
         * Lists the six constructor fields under the label UserSendEmojiBean; emojiGameData is
         * left out because it is declared in the body.
         */
        override fun toString(): String {
            return "UserSendEmojiBean(emojiUrl=$emojiUrl, emojiResourceType=$emojiResourceType, userId=$userId, " +
                "emojiType=$emojiType, randomResultResourceUrl=$randomResultResourceUrl, user=$user)"
        }
    }


    /** The emoji's game data, built from the payload; null when there is none. */
    val emojiGame get() = data?.emojiGame

    override fun getType(): Int {
        // Random-number emojis use type 22; every other emoji, and null data, uses 21.
        return if (data?.isRandomNum() == true) {
            22

        } else {
            21
        }
    }
}
