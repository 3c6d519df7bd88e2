/*
 * Holds one room id, kept as a String and serialized by Gson under the key roomId.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class RoomIdRequest {
    @SerializedName("roomId")
    private final String roomId;

    public RoomIdRequest(String roomId) {
        this.roomId = roomId;
    }

    public final String getRoomId() {
        return this.roomId;
    }
}
