// Stand-in for ExoPlayer 2's Cue (com.google.android.exoplayer2.text, not served by any registry): one subtitle cue.
package com.google.android.exoplayer2.text;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class Cue implements Bundleable {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("text", text);
        return bundle;
    }

    /** Reads a cue written by toBundle (the CREATOR body, R8 short name the app calls). */
    public static Cue abzjqhgw(Bundle bundle) {
        return new Cue(bundle.getCharSequence("text"));
    }
}
