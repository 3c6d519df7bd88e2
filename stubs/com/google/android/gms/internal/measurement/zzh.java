// Stand-in for Play services measurement's zzh (com.google.android.gms.internal.measurement, not served by any registry this build reaches): checks that a command got the number of arguments it takes.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
