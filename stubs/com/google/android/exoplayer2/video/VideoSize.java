// Stand-in for ExoPlayer 2's VideoSize (com.google.android.exoplayer2.video, not served by any registry): the size of the video.
package com.google.android.exoplayer2.video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class VideoSize implements Bundleable {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    /** Reads a size written by toBundle (the CREATOR body, R8 short name the app calls). */
    public static VideoSize abzjqhgw(Bundle bundle) {
        return new VideoSize(bundle.getInt("width", 0), bundle.getInt("height", 0));
    }
}
