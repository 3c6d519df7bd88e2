/*
 * Gson model of a feed entry: images, an int like value, a post and a user. It doubles as a
 * multi-type adapter item.
 */
package com.example.module_net.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class DynamicBean implements MultiItemEntity, Serializable {

    @SerializedName("images")
    private ArrayList<ImageBean> images;
    @SerializedName("like")
    private int liked;
    @SerializedName("post")
    private PostBean post;
    @SerializedName("user")
    private UserBean user;

    @Override
    public int getItemType() {
        // Returns type 0 when the post's hasVideo is above 0, and type 1 otherwise, including when
        // post is null. For example, hasVideo 2 gives 0 and hasVideo 0 gives 1.
        return (this.post != null ? this.post.getHasVideo() : 0) > 0 ? 0 : 1;
    }
}
