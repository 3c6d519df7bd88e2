/*
 * Holds the music player's status: the current track, player state, playback progress, refresh
 * interval and play mode.
 */
package com.lantaren.bean

import model.Music

data class MusicPlayerStatusBean(
    var musicBean: Music? = null,// 当前播放的音乐
    var playStatus: MusicMediaPlayerState? = null,// 当前播放器状态
    val musicProgress: MusicProgressBean = MusicProgressBean(),// 播放进度
) {
    var refreshInterval: Int = 30// 刷新间隔
    var playerMode: PlayerMode = PlayerMode.AllCycle// 播放模式
}
