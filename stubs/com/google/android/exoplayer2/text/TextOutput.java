// Stand-in for ExoPlayer 2's TextOutput (com.google.android.exoplayer2.text, not served by any registry): receives subtitle cues.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {
    void onCues(List<Cue> cues);
}
