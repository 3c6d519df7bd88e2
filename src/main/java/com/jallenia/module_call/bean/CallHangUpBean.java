/*
 * Gson-mapped wrapper for a hang-up response, keeping just its "data" object as a
 * CallHangUpDataBean.
 */
package com.jallenia.module_call.bean;

import com.example.module_net.response.CallHangUpDataBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：挂断bean
 */
public final class CallHangUpBean implements Serializable {

    @SerializedName("data")
    private CallHangUpDataBean data;

}
