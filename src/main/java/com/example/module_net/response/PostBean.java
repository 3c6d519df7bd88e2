/*
 * Gson model of a post whose only getter is hasVideo, which DynamicBean reads to choose its item
 * type. createdAt is kept as a raw string, with no date parsing here.
 */
package com.example.module_net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PostBean  implements Serializable {

    @SerializedName("city")
    private String city;
    @SerializedName("content")
    private String content;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("hasVideo")
    private int hasVideo;
    @SerializedName("id")
    private long id;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("postTranslate")
    private String postTranslate;

    public final int getHasVideo()
    {
        return this.hasVideo;
    }
}
