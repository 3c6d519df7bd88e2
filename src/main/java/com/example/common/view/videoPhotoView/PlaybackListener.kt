package com.example.common.view.videoPhotoView

import com.google.android.exoplayer2.Player

/** The video page's player listener; the page reacts to no player event beyond the player's own. */
class PlaybackListener : Player.Listener
