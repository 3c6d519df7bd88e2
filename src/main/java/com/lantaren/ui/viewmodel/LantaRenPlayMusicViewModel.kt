/*
 * Connects a voice-room music screen to a bound music player service, sending start and stop
 * requests to the server before acting on the local player. When the binder arrives, onBind copies
 * the service's current status and playlist into LiveData and subscribes to the service's streams
 * so later changes keep arriving. Every subscription and request is added to the shared
 * disposables. Most actions return early when the binder has no room id. playMusic only touches
 * the player after the start request succeeds, then hands over to syncPlaybackState, which chooses
 * between pausing, resuming and switching songs.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.blankj.utilcode.util.LogUtils
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.MusicPlayerStatusBean
import com.lantaren.bean.MusicProgressBean as MusicProgress
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData
import com.lantaren.services.MusicPlayerService
import com.lantaren.services.LantaRenChangeService
import com.lantaren.services.LantaRenService.RoomSession as LocalBinder
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import model.Music
import app.camerautil.ApmUtils

/**
 * 语音房音乐播放 ViewModel
 */
class LantaRenPlayMusicViewModel : BoundServiceBase() {
    private val tag = "LantaRenPlayMusicViewModel"
    val playlist: MutableLiveData<List<Music>> = MutableLiveData()
    val playerState: MutableLiveData<MusicPlayerStatusBean> = MutableLiveData()
    val currentSong: MutableLiveData<MusicProgress> = MutableLiveData()

    /**
     * Created with no replay or buffer, so a value emitted while nothing is collecting is dropped.
     */
    val events = MutableSharedFlow<ChangeRoomUserIdentityData>()

    /**
     * Seeds the three LiveData fields from a snapshot before subscribing, so observers have values
     * even if no stream emits; the playlist is copied into a new ArrayList rather than sharing the
     * service's list.
     */
    override fun onBind(binder: LocalBinder) {
        val service = binder.getService(MusicPlayerService::class.java)
        service.filterNoExitMusic()
        val status = service.playerStatus
        currentSong.value = status.musicProgress
        playerState.value = status
        playlist.value = ArrayList(service.musicList)

        // Each subscription passes this view model and its own integer to
        // PlayMusicDispatchConsumer, and its disposable joins disposables alongside the network
        // requests.
        ApmUtils.addDisposable(
            service.progressSubject
                .subscribe(PlayMusicDispatchConsumer(this, 1)),
            disposables
        )
        ApmUtils.addDisposable(
            service.playerStatusSubject
                .subscribe(PlayMusicDispatchConsumer(this, 2)),
            disposables
        )
        ApmUtils.addDisposable(
            service.musicListSubject
                .subscribe(PlayMusicDispatchConsumer(this, 3)),
            disposables
        )
        ApmUtils.addDisposable(
            binder.getService(LantaRenChangeService::class.java)
                .userIdentityCallBack
                .subscribe(PlayMusicDispatchConsumer(this, 0)),
            disposables
        )
    }

    fun nextSong() {
        binder?.let {
            val service = it.getService(MusicPlayerService::class.java)
            val roomId = it.roomInfo?.roomId ?: return
            // When already playing, the service skips directly; otherwise the server is first told
            // playback starts, and the skip happens only after that call succeeds, so a failed
            // request leaves the current song unchanged.
            if (playerState.value?.playStatus == MusicMediaPlayerState.PLAYING) {
                service.playNextMusic()
            } else {
                ApmUtils.addDisposable(
                    RetrofitManager2.getApiService().startPlayMusic(roomId)
                        .subscribeRequest(onSuccess = {
                            service.playNextMusic()
                        }, showLoading = true),
                    disposables
                )
            }
        }
    }

    /** Switching to another song starts it the way [playMusic] does. */
    fun switchMusic(music: Music) = playMusic(music)

    /**
     * Returns silently without a room id; with no room state, or when canTakeMicFlag is false, it
     * only logs and sends no request.
     */
    fun playMusic(music: Music) {
        binder?.let { b ->
            val roomId = b.roomInfo?.roomId ?: return
            val roomUserOwn = b.roomState

            when (roomUserOwn) {
                null -> {
                    LogUtils.d(tag, "\u5F53\u524D\u4E0D\u5728\u9EA6\u4E0A\uFF0C\u4E0D\u80FD\u64AD\u653E\u97F3\u4E50")
                }
                else -> {
                    if (roomUserOwn.canTakeMicFlag){
                        // On error, playerState is set to its own value, which dispatches it to
                        // observers again so the UI can redraw the unchanged state.
                        ApmUtils.addDisposable(
                            RetrofitManager2.getApiService().startPlayMusic(roomId)
                                .subscribeRequest(
                                    onSuccess = { syncPlaybackState(music) },
                                    onError = { _: Int, _: String -> playerState.value = playerState.value },
                                    showLoading = true
                                ),
                            disposables
                        )
                    }else{
                        LogUtils.d(tag, "\u5F53\u524D\u4E0D\u5728\u9EA6\u4E0A\uFF0C\u4E0D\u80FD\u64AD\u653E\u97F3\u4E50")
                    }

                }
            }
        }
    }

    override fun onUnbind() {
    }

    /**
     * Unlike nextSong, this always asks the server first, whatever the current play state.
     */
    fun pauseMusic() {
        binder?.let { b ->
            val roomId = b.roomInfo?.roomId
            if (roomId != null) {
                ApmUtils.addDisposable(
                    RetrofitManager2.getApiService().stopPlayMusic(roomId)
                        .subscribeRequest(onSuccess = {

                            val service = binder?.getService(MusicPlayerService::class.java) ?: return@subscribeRequest
                            if (service.playerStatus.playStatus == MusicMediaPlayerState.PLAYING) {
                                // The binder and status are read again inside the callback because
                                // they may have changed while the request ran; the player is
                                // paused only if it is still playing.
                                service.mediaPlayerManager.mediaPlayer.pause()
                            }
                        }, showLoading = true),

                    disposables
                )
            }
        }
    }

    // 同一首歌时切换暂停/继续，否则在麦上时播放该歌
    fun syncPlaybackState(music: Music) {
        // Requires room state; canTakeMicFlag gates resuming and switching but not pausing, so a
        // user off the mic can still pause the current song.
        binder?.let { b ->
            val currentUser = b.roomState ?: return
            val isSpeaking = currentUser.canTakeMicFlag

            val musicService = b.getService(MusicPlayerService::class.java)
            val status = musicService.playerStatus

            val currentMusic = status.musicBean
            val playState = status.playStatus
            val currentMusicId = currentMusic?.id

            // Example: with song 7 PLAYING, music.id 7 pauses it; with song 7 PAUSING, it resumes
            // only when on the mic; music.id 9 starts song 9 when on the mic. With no current song
            // the id is null, so a non-null music.id falls through to the switch branch.
            if (music.id == currentMusicId) {
                if (playState == MusicMediaPlayerState.PLAYING) {
                    musicService.mediaPlayerManager.mediaPlayer.pause()
                } else if (playState == MusicMediaPlayerState.PAUSING && isSpeaking) {
                    musicService.mediaPlayerManager.mediaPlayer.resume()
                }
            } else if (isSpeaking) {
                // 不是本歌，切歌（自动播）
                musicService.playMusic(music)
            }
        }
    }
}
