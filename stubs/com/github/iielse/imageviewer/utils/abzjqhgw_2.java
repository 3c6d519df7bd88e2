// Stand-in for the iielse image viewer's Config (com.github.iielse.imageviewer.utils): the app
// reads the page transition duration under its R8 short name abushxwq (milliseconds).
package com.github.iielse.imageviewer.utils;

public final class abzjqhgw_2 {
    public static long abushxwq = 300L;

    private abzjqhgw_2() {
    }
}
