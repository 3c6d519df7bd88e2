// Stand-in for ExoPlayer 2's LoadErrorHandlingPolicy (com.google.android.exoplayer2.upstream, not served by any registry): how load errors are retried.
package com.google.android.exoplayer2.upstream;

public interface LoadErrorHandlingPolicy {
}
