// Stand-in for ExoPlayer 2's ExtractorInput (com.google.android.exoplayer2.extractor, not served by any registry): the input an extractor reads.
package com.google.android.exoplayer2.extractor;

public interface ExtractorInput {
}
