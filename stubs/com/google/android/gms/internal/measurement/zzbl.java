// Stand-in for Play services measurement's zzbl (com.google.android.gms.internal.measurement, not served by any registry this build reaches): the command whose name an argument check reports.
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
