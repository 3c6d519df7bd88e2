// Stand-in for Play services measurement's zzjm (com.google.android.gms.internal.measurement, not served by any registry this build reaches): the encoded size of a value.
package com.google.android.gms.internal.measurement;

public final class zzjm {
    /** Bytes a value takes as a base-128 varint. */
    public static int zzA(int value) {
        if ((value & ~0x7F) == 0) return 1;
        if ((value & ~0x3FFF) == 0) return 2;
        if ((value & ~0x1FFFFF) == 0) return 3;
        if ((value & ~0xFFFFFFF) == 0) return 4;
        return 5;
    }
}
