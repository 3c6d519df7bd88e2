/*
 * Gson wrapper whose only content is a CallDialDataBean read from the JSON data key.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallDialBean  implements Serializable {
    @SerializedName("data")
    private CallDialDataBean data;
}
