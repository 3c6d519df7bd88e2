/*
 * Gson feedback request body with a required description and problem type, plus optional file IDs,
 * email, user ID and room-owner ID.
 */
package calratro

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProblemFeedbackRequest(
    @SerializedName("description") val description: String,
    @SerializedName("problemType") val problemType: String,
    @SerializedName("fileIds") val fileIds: List<String>? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("userId") val userId: String?=null,
    @SerializedName("roomOwnerId") val roomOwnerId: String?=null
){
    /**
     * Returns a new request with only fileIds replaced; passing null clears it.
     */
    fun copyWithFileIds(fileIds:ArrayList<String>?): ProblemFeedbackRequest{
        return copy(
            fileIds = fileIds
        )
    }
}
