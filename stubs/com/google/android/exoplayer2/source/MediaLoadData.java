// Stand-in for ExoPlayer 2's MediaLoadData (com.google.android.exoplayer2.source, not served by any registry): a plain value the analytics callbacks carry.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
