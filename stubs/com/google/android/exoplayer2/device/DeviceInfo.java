// Stand-in for ExoPlayer 2's DeviceInfo (com.google.android.exoplayer2.device, not served by any registry): the playback device's type and volume range.
package com.google.android.exoplayer2.device;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class DeviceInfo implements Bundleable {
    public static final int PLAYBACK_TYPE_LOCAL = 0;
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public DeviceInfo(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("playbackType", playbackType);
        bundle.putInt("minVolume", minVolume);
        bundle.putInt("maxVolume", maxVolume);
        return bundle;
    }

    /** Reads device info written by toBundle (the CREATOR body, R8 short name the app calls). */
    public static DeviceInfo abzjqhgw(Bundle bundle) {
        return new DeviceInfo(bundle.getInt("playbackType", PLAYBACK_TYPE_LOCAL), bundle.getInt("minVolume", 0), bundle.getInt("maxVolume", 0));
    }
}
