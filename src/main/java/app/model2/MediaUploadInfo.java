/*
 * Describes one media file to upload, filled through setters and written to JSON by Gson; only
 * path and md5 can be read back.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class MediaUploadInfo {
    @SerializedName("userId")
    private String userId;
    @SerializedName("path")
    private String path;
    /**
     * The Java name differs from the JSON key: setName writes the value sent as fileName.
     */
    @SerializedName("fileName")
    private String name;
    @SerializedName("md5")
    private String md5;
    /**
     * Size, width, height and duration start at zero, so an unset value goes out as 0; passing
     * null to a setter replaces that, and Gson by default leaves null fields out.
     */
    @SerializedName("size")
    private Long size = 0L;
    @SerializedName("width")
    private Integer width = 0;
    @SerializedName("height")
    private Integer height = 0;
    @SerializedName("duration")
    private Long duration = 0L;
    /**
     * No setter exists, so unless Gson reads it in, this is sent as md5.
     */
    @SerializedName("signature")
    private String signature = "md5";

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

    public final void setDuration(Long duration) {
        this.duration = duration;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getMd5() {
        return this.md5;
    }
}
