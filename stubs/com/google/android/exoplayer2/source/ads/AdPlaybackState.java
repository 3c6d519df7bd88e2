// Stand-in for ExoPlayer 2's AdPlaybackState (com.google.android.exoplayer2.source.ads, not served by any registry): the ad groups of a piece of media (the app plays no ads).
package com.google.android.exoplayer2.source.ads;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

public final class AdPlaybackState implements Bundleable {
    public static final AdPlaybackState NONE = new AdPlaybackState(null, new AdGroup[0]);
    public final Object adsId;
    public final AdGroup[] adGroups;

    public AdPlaybackState(Object adsId, AdGroup[] adGroups) {
        this.adsId = adsId;
        this.adGroups = adGroups;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList<Bundle> groups = new ArrayList<>();
        for (AdGroup group : adGroups) groups.add(group.toBundle());
        bundle.putParcelableArrayList("adGroups", groups);
        return bundle;
    }

    /** Reads a state written by toBundle (the CREATOR body, R8 short name the app calls). */
    public static AdPlaybackState abzjqhgw(Bundle bundle) {
        ArrayList<Bundle> groups = bundle.getParcelableArrayList("adGroups");
        AdGroup[] adGroups = new AdGroup[groups == null ? 0 : groups.size()];
        for (int i = 0; i < adGroups.length; i++) adGroups[i] = AdGroup.abzjqhgw(groups.get(i));
        return new AdPlaybackState(null, adGroups);
    }

    /** One group of ads at a position. */
    public static final class AdGroup implements Bundleable {
        public final long timeUs;
        public final int count;

        public AdGroup(long timeUs, int count) {
            this.timeUs = timeUs;
            this.count = count;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putLong("timeUs", timeUs);
            bundle.putInt("count", count);
            return bundle;
        }

        /** Reads a group written by toBundle (R8 short name the app calls). */
        public static AdGroup abzjqhgw(Bundle bundle) {
            return new AdGroup(bundle.getLong("timeUs", 0L), bundle.getInt("count", -1));
        }
    }
}
