/*
 * Gson-mapped wrapper for a pick-up response, keeping just its "data" object as a
 * CallPickDataUpBean.
 */
package com.jallenia.module_call.bean;

import com.example.module_net.response.CallPickDataUpBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：拨打成功bean
 */
public final class CallPickUpBean implements Serializable {

    @SerializedName("data")
    private CallPickDataUpBean data;

}
