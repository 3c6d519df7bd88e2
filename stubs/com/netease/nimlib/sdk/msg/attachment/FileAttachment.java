// Stand-in for the NetEase IM SDK (NIM): file attachment: a local file (path) and its name.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String displayName;
    protected long size;
    protected String url;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName;
        this.size = file.length();
        // In this stub the url is the local file's URI; in the SDK it is the download address the
        // server gives once the file is uploaded.
        this.url = file.toURI().toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getPathForSave() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"name\":" + org.json.JSONObject.quote(displayName == null ? "" : displayName)
                + ",\"url\":" + org.json.JSONObject.quote(url == null ? "" : url) + ",\"size\":" + size + "}";
    }
}
