/*
 * Gson-mapped wrapper around an optional image list that defaults to null when built without
 * arguments.
 */
package app.model2

import com.example.module_net.response.ImageBean
import com.google.gson.annotations.SerializedName

data class VideoListResponse(
    @SerializedName("images") var images : List<ImageBean>? = null,
)
{
    override fun toString(): String {
        return "MyVideoResponse(images=$images)"
    }
}
