// Stand-in for ExoPlayer 2's FlagSet (com.google.android.exoplayer2.util, not served by any registry): a set of int flags.
package com.google.android.exoplayer2.util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    private final SparseBooleanArray flags;

    private FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }

    public static final class Builder {
        private final SparseBooleanArray flags = new SparseBooleanArray();

        public Builder add(int flag) {
            flags.append(flag, true);
            return this;
        }

        /**
         * This stub copies the flags, so the builder can be reused; ExoPlayer's builder throws on
         * any add or build after build.
         */
        public FlagSet build() {
            return new FlagSet(flags.clone());
        }
    }
}
