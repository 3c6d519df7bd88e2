/*
 * Gson payload holding a CallBean, both users, a token string and two stream-recording settings.
 * The two settings are boxed types, so a missing key leaves them null rather than false or 0.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallPickDataUpBean implements Serializable {
    @SerializedName("call")
    private CallBean call;
    @SerializedName("fromUser")
    private UserBean fromUser;
    @SerializedName("needToRecordAnchorStream")
    private Boolean needToRecordAnchorStream;
    @SerializedName("streamRecordDuration")
    private Integer streamRecordDuration;
    @SerializedName("toUser")
    private UserBean toUser;
    @SerializedName("token")
    private String token;
}
