// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): media-player errors.
package com.ss.bytertc.engine.data;

public enum PlayerError {
    OK, FORMAT_NOT_SUPPORT, INVALID_PATH, INVALID_STATE, INVALID_POSITION, INVALID_VOLUME, INVALID_PITCH,
    INVALID_AUDIO_TRACK_INDEX, INVALID_PLAYBACK_SPEED, INVALID_EFFECT_ID
}
