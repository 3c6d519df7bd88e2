/*
 * Holds one gift entry with icon, id, name and price, all nullable strings.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key value fills the property price, so code reads price while the payload says value.
 */
data class ChatGiftUnlockBean(
    @SerializedName("icon") var icon: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("value") var price: String?
) : Serializable
