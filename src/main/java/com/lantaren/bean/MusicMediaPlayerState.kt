package com.lantaren.bean

/** What the room's music player is doing, as the player reports it and the controls show it. */
enum class MusicMediaPlayerState {
    NO_PLAY,
    PLAYING,
    PAUSING,
    PLAY_ENDED
}
