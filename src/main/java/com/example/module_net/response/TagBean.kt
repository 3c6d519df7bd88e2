/*
 * Serializable tag pairing a Gson-mapped name with a checked flag; the constructor takes the name
 * and leaves the tag unchecked unless told otherwise.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 类描述 标签bean
 */
class TagBean: Serializable {
    /**
     * 是否选中
     */
    @SerializedName(value = "isCheckout")
    private var isCheckout = false

    @SerializedName(value = "name")
    private val name: String

    constructor(mString: String, mIsCheckout: Boolean = false) {
        name = mString
        isCheckout = mIsCheckout
    }

}
