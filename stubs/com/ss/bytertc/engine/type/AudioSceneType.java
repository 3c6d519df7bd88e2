// Stand-in for the VolcEngine RTC SDK (com.ss.bytertc): audio scenes.
package com.ss.bytertc.engine.type;

public enum AudioSceneType {
    AUDIO_SCENE_MUSIC, AUDIO_SCENE_HIGH_QUALITY_COMMUNICATION, AUDIO_SCENE_COMMUNICATION, AUDIO_SCENE_MEDIA,
    AUDIO_SCENE_GAME_STREAMING, AUDIO_SCENE_HIGH_QUALITY_CHATROOM
}
