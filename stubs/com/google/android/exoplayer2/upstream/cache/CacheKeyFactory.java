// Stand-in for ExoPlayer 2's CacheKeyFactory (com.google.android.exoplayer2.upstream.cache, not served by any registry): builds cache keys for data specs.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface CacheKeyFactory {
    String buildCacheKey(DataSpec dataSpec);

    /** The default key: the data spec's key, else its URI (R8 short name the app calls). */
    static String abzjqhgw(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
