/*
 * Holds four strings mapped by Gson from the JSON keys in the annotations. They are set once by
 * the constructor, and only the expiry time, kept as unparsed text, has a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CuteCardInfo {

    @SerializedName("userId")
    private final String userId;
    @SerializedName("cuteId")
    private final String cuteId;
    @SerializedName("cuteIdCardId")
    private final String cuteIdCardId;
    @SerializedName("expireTime")
    private final String expireTime;

    public CuteCardInfo(String userId, String cuteId, String cuteIdCardId, String expireTime) {
        this.userId = userId;
        this.cuteId = cuteId;
        this.cuteIdCardId = cuteIdCardId;
        this.expireTime = expireTime;
    }


    public final String getExpireTime() {
        return this.expireTime;
    }
}
