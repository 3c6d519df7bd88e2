// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): stream kinds.
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN, STREAM_INDEX_SCREEN
}
