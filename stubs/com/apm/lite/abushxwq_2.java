// Stand-in for APMInsight crash monitoring (com.apm.lite, not served by any registry): its internal error
// reporter, which the app calls under the R8 short name abzjqhgw when a write fails; no crash reporting runs
// here, so nothing is reported.
package com.apm.lite;

public final class abushxwq_2 {
    private abushxwq_2() {
    }

    /** Reports an internal failure. */
    public static void abzjqhgw() {
    }
}
