// Stand-in for the iielse image viewer's Config (com.github.iielse.imageviewer.utils): the app
// reads the page transition duration as DURATION_TRANSITION (milliseconds).
package com.github.iielse.imageviewer.utils;

public final class Config {
    public static long DURATION_TRANSITION = 300L;

    private Config() {
    }
}
