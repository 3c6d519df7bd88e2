// Stand-in for ExoPlayer 2's MetadataOutput (com.google.android.exoplayer2.metadata, not served by any registry): receives stream metadata.
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
