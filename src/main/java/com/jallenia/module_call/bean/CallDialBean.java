/*
 * Gson-mapped wrapper whose only field takes the response's "data" object as a CallDialDataBean.
 */
package com.jallenia.module_call.bean;

import com.example.module_net.response.CallDialDataBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：呼叫bean
 */
public final class CallDialBean implements Serializable {

    /**
     * Filled from the "data" key; it stays null if the JSON has no such key.
     */
    @SerializedName("data")
    private CallDialDataBean data;

}
