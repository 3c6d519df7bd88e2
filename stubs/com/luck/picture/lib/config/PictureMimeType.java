// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (not served by a
// registry): the mime-type checks the app makes on picked media.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("image/gif");
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasVideo(String mimeType) {
        return isVideo(mimeType);
    }

    /** Audio and video have a play length; images do not. */
    public static boolean hasDuration(String mimeType) {
        return isVideo(mimeType) || (mimeType != null && mimeType.startsWith("audio"));
    }

    /** Whether the file name or url ends in a video extension. */
    public static boolean isVideoFile(String path) {
        if (path == null) return false;
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mkv") || p.endsWith(".webm")
                || p.endsWith(".avi") || p.endsWith(".mov") || p.endsWith(".m4v");
    }
}
