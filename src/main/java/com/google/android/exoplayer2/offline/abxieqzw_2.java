/*
 * Orders Download objects by handing each comparison to a static DownloadManager.InternalHandler
 * method and returning its sign unchanged.
 */
package com.google.android.exoplayer2.offline;

import java.util.Comparator;

public final class abxieqzw_2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return DownloadManager.InternalHandler.abzjqhgw((Download) obj, (Download) obj2);
    }
}
