/*
 * An attachment of custom type 40 whose payload holds the ids, avatars and names of the in and
 * beIn users, plus the item's id, price, URL and extra value, a countdown and a receive timestamp.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the payload bean below implements Serializable, and this outer class does not.
 */
class CPProposeInviteAttachment : BaseAttachment<CPProposeInviteAttachment.CPProposeInviteBean>() {
    override fun customType(): Int {
        return 40
    }

    /**
     * All fields are nullable vars, so they can be changed after parsing, and receivedTimeStamp is
     * the only one without a SerializedName annotation.
     */
    data class CPProposeInviteBean(
        @SerializedName("beInUid")
        var beInUid: String?,
        @SerializedName("beInUserAvatar")
        var beInUserAvatar: String?,
        @SerializedName("beInUserName")
        var beInUserName: String?,
        @SerializedName("inUid")
        var inUid: String?,
        @SerializedName("inUserAvatar")
        var inUserAvatar: String?,
        @SerializedName("inUserName")
        var inUserName: String?,
        @SerializedName("itemExVal")
        var itemExVal: String?,
        @SerializedName("itemId")
        var itemId: String?,
        @SerializedName("itemPrice")
        var itemPrice: String?,
        @SerializedName("itemUrl")
        var itemUrl: String?,
        var receivedTimeStamp: Long?,
        @SerializedName("countDown")
        var countDown: Long?
    ) : Serializable

}
