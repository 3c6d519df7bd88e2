// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): media-player states.
package com.ss.bytertc.engine.data;

public enum PlayerState {
    IDLE, PRELOADED, OPENED, PLAYING, PAUSED, STOPPED, FAILED, FINISHED
}
