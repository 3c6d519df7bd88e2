/*
 * Holds six on/off notification settings with value semantics: the constructor sets all six,
 * equals compares all six, hashCode mixes them in a fixed order and toString lists them. Four have
 * both getter and setter; notifPostReply and notifPostSendGift are set only through the
 * constructor or by Gson, yet still count in equality, hashing and the printed form.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class MessageSettingsResponse {
    @SerializedName("notifImMessage")
    private boolean notifImMessage;
    @SerializedName("notifPostLike")
    private boolean notifPostLike;
    @SerializedName("notifPostReply")
    private boolean notifPostReply;
    @SerializedName("notifPostSendGift")
    private boolean notifPostSendGift;
    @SerializedName("notifSystemMessage")
    private boolean notifSystemMessage;
    @SerializedName("notifUserFollow")
    private boolean notifUserFollow;

    public MessageSettingsResponse(boolean notifImMessage,
                                   boolean notifPostLike,
                                   boolean notifPostReply,
                                   boolean notifPostSendGift,
                                   boolean notifSystemMessage,
                                   boolean notifUserFollow) {
        this.notifImMessage = notifImMessage;
        this.notifPostLike = notifPostLike;
        this.notifPostReply = notifPostReply;
        this.notifPostSendGift = notifPostSendGift;
        this.notifSystemMessage = notifSystemMessage;
        this.notifUserFollow = notifUserFollow;
    }

    public final void setNotifUserFollow(boolean notifUserFollow) {
        this.notifUserFollow = notifUserFollow;
    }

    public final boolean getNotifUserFollow() {
        return this.notifUserFollow;
    }

    public final void setNotifSystemMessage(boolean notifSystemMessage) {
        this.notifSystemMessage = notifSystemMessage;
    }

    public final boolean getNotifSystemMessage() {
        return this.notifSystemMessage;
    }

    public final boolean getNotifPostLike() {
        return this.notifPostLike;
    }

    public final void setNotifImMessage(boolean notifImMessage) {
        this.notifImMessage = notifImMessage;
    }

    public final void setNotifPostLike(boolean notifPostLike) {
        this.notifPostLike = notifPostLike;
    }

    public final boolean getNotifImMessage() {
        return this.notifImMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        // A same-reference check returns early; instanceof also rejects null, so equals(null)
        // returns false.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MessageSettingsResponse)) {
            return false;
        } else {
            MessageSettingsResponse other = (MessageSettingsResponse) obj;
            // Fields are compared in declaration order and the first mismatch returns false; the
            // result is true only when all six match.
            if (this.notifImMessage != other.notifImMessage) {
                return false;
            } else if (this.notifPostLike != other.notifPostLike) {
                return false;
            } else if (this.notifPostReply != other.notifPostReply) {
                return false;
            } else if (this.notifPostSendGift != other.notifPostSendGift) {
                return false;
            } else if (this.notifSystemMessage != other.notifSystemMessage) {
                return false;
            } else {
                return this.notifUserFollow == other.notifUserFollow;
            }
        }
    }

    /**
     * Each flag becomes 0 or 1 and is folded as result = (result + flag) * 31, in the same order
     * as equals, with the last flag added without multiplying. All true gives 31, 992, 30783,
     * 954304, 29583455, then 29583456; all false gives 0. The largest value stays below
     * Integer.MAX_VALUE, so nothing overflows, and objects equal under equals get the same hash.
     */
    @Override
    public final int hashCode() {
        int flag = this.notifImMessage ? 1 : 0;
        int result = flag * 31;
        flag = this.notifPostLike ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.notifPostReply ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.notifPostSendGift ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.notifSystemMessage ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.notifUserFollow ? 1 : 0;
        return result + flag;
    }

    @Override
    public final String toString() {
        // Prints as MessageSettingsResponse(field=value, ...) with each boolean shown as true or
        // false, including the two fields that have no getter.
        return "MessageSettingsResponse(notifImMessage=" + this.notifImMessage + ", notifPostLike=" + this.notifPostLike + ", notifPostReply=" + this.notifPostReply + ", notifPostSendGift=" + this.notifPostSendGift + ", notifSystemMessage=" + this.notifSystemMessage + ", notifUserFollow=" + this.notifUserFollow + ")";
    }
}
