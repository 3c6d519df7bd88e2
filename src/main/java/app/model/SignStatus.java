/*
 * Pairs a string flag with a sign end time, both mapped by Gson. signEndTime is a boxed Long, so
 * unlike a primitive it can hold null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class SignStatus {

    @SerializedName("flag")
    private final String flag;
    @SerializedName("signEndTime")
    private final Long signEndTime;

    public SignStatus(String flag, Long signEndTime) {
        this.flag = flag;
        this.signEndTime = signEndTime;
    }

    public final Long getSignEndTime() {
        return this.signEndTime;
    }

    public final String getFlag() {
        return this.flag;
    }
}
