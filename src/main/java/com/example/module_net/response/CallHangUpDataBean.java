/*
 * Gson payload made of a CallBean plus a reason string; a missing key leaves that field null.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallHangUpDataBean  implements Serializable {
    @SerializedName("call")
    private CallBean call;
    @SerializedName("reason")
    private String reason;
}
