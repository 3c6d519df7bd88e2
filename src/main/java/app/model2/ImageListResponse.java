/*
 * Holds the image list read from the JSON key images; getImages returns null when that key is
 * absent.
 */
package app.model2;

import com.example.module_net.response.ImageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ImageListResponse {
    @SerializedName("images")
    private List<ImageBean> images;

    public final List<ImageBean> getImages() {
        return this.images;
    }
}
