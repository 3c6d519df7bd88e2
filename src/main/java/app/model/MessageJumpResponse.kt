/*
 * Gson model whose isJump and role fields are both declared non-null strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MessageJumpResponse(
    @SerializedName("isJump")
    val isJump: String,
    @SerializedName("role")
    val role: String
)
