// Stand-in for ExoPlayer 2's Metadata (com.google.android.exoplayer2.metadata, not served by any registry): metadata entries of a stream.
package com.google.android.exoplayer2.metadata;

import java.util.List;

public final class Metadata {
    private final List<Object> entries;

    public Metadata(List<Object> entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.size();
    }

    public Object get(int index) {
        return entries.get(index);
    }
}
