/*
 * Holds one room id that Gson serializes under the key roomId. Two requests are equal exactly when
 * their ids match, and hashCode uses Long.hashCode, so equal requests hash alike for hash-based
 * collections.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ClearPublicMessagesRequest {
    @SerializedName("roomId")
    private final long roomId;

    public ClearPublicMessagesRequest(long roomId) {
        this.roomId = roomId;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearPublicMessagesRequest)) {
            return false;
        }
        ClearPublicMessagesRequest clearPublicMessagesRequest = (ClearPublicMessagesRequest) obj;
        return this.roomId == clearPublicMessagesRequest.roomId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.roomId);
    }

    @Override
    public final String toString() {
        return "ClearPublicMessagesRequest(roomId=" + this.roomId + ")";
    }
}
