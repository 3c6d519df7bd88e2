/*
 * Relays each metadata callback to a static DownloadHelper method; the class holds no state, so
 * any instance behaves like any other.
 */
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

// com.google.android.exoplayer2.metadata.MetadataOutput
public final class abushxwq_2 implements MetadataOutput {
    @Override // com.google.android.exoplayer2.metadata.MetadataOutput
    public final void onMetadata(Metadata metadata) {
        DownloadHelper.abnsqlrm(metadata);
    }
}
