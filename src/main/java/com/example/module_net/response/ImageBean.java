/*
 * Gson model of one media item: its size, a thumbnail, a video int, resource and image paths, an
 * id and a checkout flag. Only some fields have getters or setters.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageBean implements Serializable {

    @SerializedName("height")
    private int height;
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("video")
    private int video;
    @SerializedName("width")
    private int width;
    /**
     * These initializers give non-null defaults whenever the no-argument constructor runs. An
     * explicit JSON null for the key still overwrites them, so the matching getters can return
     * null.
     */
    @SerializedName("resourcePath")
    private String resourcePath = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("id")
    private Long id = 0L;
    @SerializedName("largeImage")
    private String largeImage = "";
    @SerializedName("isCheckout")
    private Boolean isCheckout = false;

    /**
     * Sets the same int that getVideo returns. Nothing in this class reads it to change the other
     * fields.
     */
    public final void setVideo(int video)
    {
        this.video = video;
    }

    public final void setLargeImage(String largeImage)
    {
        this.largeImage = largeImage;
    }

    public final String getResourcePath()
    {
        return this.resourcePath;
    }

    public final void setImage(String image)
    {
        this.image = image;
    }

    public final String getLargeImage()
    {
        return this.largeImage;
    }

    public final String getImage()
    {
        return this.image;
    }

    public final int getVideo()
    {
        return this.video;
    }

    public final Boolean getIsCheckout()
    {
        return this.isCheckout;
    }

    public final Long getId()
    {
        return this.id;
    }
}
