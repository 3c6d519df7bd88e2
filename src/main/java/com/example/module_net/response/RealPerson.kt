/*
 * Holds Gson-mapped, serializable real-person review status codes; all seven fields are private
 * and nullable, and only status is exposed, through getStatus.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RealPerson(
    @SerializedName("albumStatus")
    private val albumStatus:Int?,
    @SerializedName("avatarStatus")
    private val avatarStatus:Int?,
    @SerializedName("cameraPhotoStatus")
    private val cameraPhotoStatus:Int?,
    @SerializedName("introStatus")
    private val introStatus:Int?,
    @SerializedName("nicknameStatus")
    private val nicknameStatus:Int?,
    @SerializedName("authenticationDiamond")
    private val authenticationDiamond:Int?,
    @SerializedName("status")
    private val status:Int?
):Serializable{
    /**
     * Returns null when the JSON omits the status key or sends it as null.
     */
    fun getStatus(): Int? {
        return status
    }
}
