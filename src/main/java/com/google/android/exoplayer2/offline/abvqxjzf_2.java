/*
 * Passes each cue list unchanged to a static DownloadHelper method, keeping no state of its own.
 */
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

// com.google.android.exoplayer2.text.TextOutput
public final class abvqxjzf_2 implements TextOutput {
    @Override // com.google.android.exoplayer2.text.TextOutput
    public final void onCues(List list) {
        DownloadHelper.abushxwq(list);
    }
}
