/*
 * Applies music events to a MusicPlayerService, with the kind fixed at construction. Kind 0
 * handles a play-music message, kind 1 pauses a playing player, and any other kind handles a
 * change of the user's room identity. Each branch reads the player state from
 * mediaPlayerManager.stateMap keyed by playerState, and a missing entry counts as NO_PLAY. When
 * the user loses owner or manager rights, local music is cleared and the server is asked to stop
 * playback.
 */
package com.lantaren.services

import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment
import com.lantaren.bean.msgattachments.PlayMusicAttachment
import io.reactivex.functions.Consumer
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo as disposeWith

class MusicEventConsumer(
    @JvmField val owner: MusicPlayerService,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                (data as PlayMusicAttachment).payload()?.let {
                    // The play status is stored before any check, so it updates even when nothing
                    // else changes.
                    owner.roomInfo?.playMusicStatus = it.playMusicStatus
                    // The track is cleared only if all three hold: ours is PLAYING, the sender
                    // differs from roomState.userId, and the message starts play; for example,
                    // another user starting a song while ours plays stops ours.
                    if ((owner.mediaPlayerManager.stateMap[owner.mediaPlayerManager.playerState]
                            ?: MusicMediaPlayerState.NO_PLAY) == MusicMediaPlayerState.PLAYING && it.curUserId != owner.roomState?.userId && it.isPlay()
                    ) {
                        owner.clearCurrentMusic()
                    }
                    // The play flag is emitted for every non-null payload, whether or not the
                    // track was cleared.
                    owner.playResultSubject.emit(it.isPlay())
                }
            }

            1 -> {
                // The value itself is not used; a playing player is always paused
                data as Boolean?
                if ((owner.mediaPlayerManager.stateMap[owner.mediaPlayerManager.playerState]
                        ?: MusicMediaPlayerState.NO_PLAY) == MusicMediaPlayerState.PLAYING
                ) {
                    owner.mediaPlayerManager.mediaPlayer.pause()
                }
            }

            else -> {
                // Null data or payload gives a null identity, which is in neither list entry, so
                // it counts as losing rights.
                val identity = (data as ChangeRoomUserIdentityAttachment?)?.payload()?.identity
                if (!arrayOf("OWNER", "MANAGER").contains(identity)) {
                    owner.clearCurrentMusic() // 管理权限丢失
                    // The stop request is added to owner.disposables and shows no toast.
                    owner.roomInfo?.roomId?.let { id ->
                        RetrofitManager2.getApiService().stopPlayMusic(id).subscribeRequest(showToast = false)
                            .disposeWith(owner.disposables)
                    }
                }
            }
        }
    }
}
