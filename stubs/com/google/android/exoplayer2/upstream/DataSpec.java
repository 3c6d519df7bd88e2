// Stand-in for ExoPlayer 2's DataSpec (com.google.android.exoplayer2.upstream, not served by any registry): what to read: a URI and an optional cache key.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final String key;

    public DataSpec(Uri uri) {
        this(uri, null);
    }

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
