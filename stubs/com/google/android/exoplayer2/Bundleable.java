// Stand-in for ExoPlayer 2's Bundleable (com.google.android.exoplayer2, not served by any registry): a value that can be written to and read from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();

    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
