/*
 * Pairs a userId with a roomId for Gson mapping; both are declared as non-null strings.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FollowBase(
    @SerializedName("userId") val userId: String,
    @SerializedName("roomId") val roomId: String
) : Serializable
