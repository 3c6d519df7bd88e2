/*
 * Gson payload that pairs a CallBean with two UserBean entries, read from the fromUser and toUser
 * keys.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallDialDataBean  implements Serializable {
    @SerializedName("call")
    private CallBean call;
    @SerializedName("fromUser")
    private UserBean fromUser;
    @SerializedName("toUser")
    private UserBean toUser;
}
