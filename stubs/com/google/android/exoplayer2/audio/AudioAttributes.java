// Stand-in for ExoPlayer 2's AudioAttributes (com.google.android.exoplayer2.audio, not served by any registry): the audio attributes of playback.
package com.google.android.exoplayer2.audio;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class AudioAttributes implements Bundleable {
    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 0, 1);
    public final int contentType;
    public final int flags;
    public final int usage;

    public AudioAttributes(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("contentType", contentType);
        bundle.putInt("flags", flags);
        bundle.putInt("usage", usage);
        return bundle;
    }

    /** Reads attributes written by toBundle (the CREATOR body, R8 short name the app calls). */
    public static AudioAttributes abzjqhgw(Bundle bundle) {
        return new AudioAttributes(bundle.getInt("contentType", 0), bundle.getInt("flags", 0), bundle.getInt("usage", 1));
    }
}
