/*
 * Keeps a playlist of local music files loaded from a database DAO and drives a VolcanoMusicPlayer
 * through it. Entries whose file no longer exists on disk are dropped from musicList, and each
 * change to the list is pushed through musicListSubject. Playback state lives in playerStatus,
 * which this class and the player both hold, and changes go out through playerStatusSubject and
 * progressSubject. initListener must run before playback, because it attaches playerListener, and
 * that listener is what moves to the next track when one ends. release undoes the EventBus
 * registration and stops a playing track.
 */
package com.lantaren.services

import com.blankj.utilcode.util.LogUtils
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.RxCallBack
import com.net.retrofit.http.RetrofitManager2
import com.renvenex.database.RenveNexDataBase
import com.ss.bytertc.engine.data.AudioMixingType
import com.ss.bytertc.engine.data.MediaPlayerConfig
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.MusicPlayerStatusBean
import com.lantaren.bean.MusicProgressBean as MusicProgress
import com.lantaren.bean.PlayerMode
import com.lantaren.bean.PlayerStatusRecord
import app.lantaren.dao.LantaRenMusicDao
import model.Music
import app.lantaren.music.LantaRenMusicEvent
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.player.MusicPlayerBase
import music.player.VolcanoMusicPlayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.device.PreferenceStore
import java.io.File
import kotlin.reflect.subscribeRequest

class MusicPlayerService : BaseRoomPresenter() {

    /**
     * Holds only entries whose file existed at the last check, in the order the DAO returned them.
     * Each emit passes this same list object.
     */
    val musicList = mutableListOf<Music>()
    val musicListSubject = RxCallBack<List<Music>>()

    /**
     * The database is opened on the first access to value, not when the service is built.
     */
    private val musicDao: Lazy<LantaRenMusicDao> = lazy {
        RenveNexDataBase.getDatabase(BaseApplication.mContext)
            .lantaRenMusicDao()
    }

    /**
     * The same object is handed to mediaPlayerManager below, so the player and this class read and
     * write one shared status.
     */
    val playerStatus: MusicPlayerStatusBean = MusicPlayerStatusBean()

    val mediaPlayerManager = VolcanoMusicPlayer(playerStatus)


    val playerStatusSubject = RxCallBack<MusicPlayerStatusBean>()
    val progressSubject = RxCallBack<MusicProgress>()

    val playResultSubject = RxCallBack<Boolean>()

    /**
     * Any LantaRenMusicEvent reloads the list from the DAO on an EventBus background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun receiverEvent(event: LantaRenMusicEvent) {
        refreshMusicList()
    }

    init {
        PreferenceStore.get(PlayerStatusRecord::class.java, "LantaRenMusicPlayerStatus")?.let {
            // The stored number maps 0 to AllCycle, 1 to Random and 2 to SingleCycle. Any other
            // value, such as 5, falls back to AllCycle.
            val modeValue = when (it.playerMode) {
                0 -> {
                    PlayerMode.AllCycle
                }
                1 -> {
                    PlayerMode.Random
                }
                2 -> {
                    PlayerMode.SingleCycle
                }
                else -> PlayerMode.AllCycle
            }
            playerStatus.playerMode = modeValue

            PlayerStatusRecord(playerStatus.refreshInterval, modeValue.value).run {
                PreferenceStore.put(
                    this,
                    "LantaRenMusicPlayerStatus"
                )
            }

            playerStatus.refreshInterval = it.volumeValue


            PlayerStatusRecord(playerStatus.refreshInterval, playerStatus.playerMode.value).run {
                PreferenceStore.put(
                    this,
                    "LantaRenMusicPlayerStatus"
                )
            }
        }

    }


    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber is registered twice.
     * Subscriptions are added to disposables, and the list load at the end is what fills musicList
     * for the first time.
     */
    override fun initListener() {
        mediaPlayerManager.listener = playerListener


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        service?.playMusicCallBack?.subscribe {
        }?.addTo(disposables)

        service?.booleanCallBack?.subscribe {

        }?.addTo(disposables)

        service?.changeUserIdentityCallBack?.subscribe {

        }?.addTo(disposables)

        refreshMusicList()
    }

    /**
     * Returns before launching anything when the list is empty. Otherwise it checks each file on
     * scope, and when any file is missing it removes those entries, re-emits the list and checks
     * whether the current track was among them.
     */
    fun filterNoExitMusic() {
        if (musicList.isEmpty()) {
            return
        }
        scope.launch {
            val deleteList = mutableListOf<Music>()

            musicList.forEach {
                File(it.relPath).run {
                    if (!this.exists()) {
                        deleteList.add(it)
                    }
                }
            }
            if (deleteList.isNotEmpty()) {
                musicDao.value?.insertAll(deleteList)
                musicList.removeAll(deleteList)
                musicListSubject.emit(musicList)
                checkDeleteCurrentPlayMusic()
            }
        }
    }

    /**
     * removeAll matches entries by equals. After the list is re-emitted, the current track is
     * cleared if it was removed.
     */
    fun deleteMusic(list: MutableList<Music>) {
        scope.launch {
            musicDao.value?.insertAll(list)
            musicList.removeAll(list)
            musicListSubject.emit(musicList)
            checkDeleteCurrentPlayMusic()
        }
    }

    /**
     * The list is cleared before the reload. If the DAO returns an empty result, the empty list is
     * emitted and the current-track check is skipped.
     */
    private fun refreshMusicList(playNextMusic: Boolean = false) {
        scope.launch {
            musicList.clear()
            musicDao.value?.getAll()?.let {


                if (it.isEmpty()) {
                    musicListSubject.emit(musicList)
                    return@launch
                }

                // Keeps only entries whose file exists. For example, if the DAO returns 5 rows and
                // 2 files are gone, the list gets 3 entries and the other 2 go into deleteList.
                val exitList = mutableListOf<Music>()
                it.forEach { music ->
                    File(music.relPath).run {
                        if (this.exists()) {
                            exitList.add(music)
                        }
                    }
                }

                musicList.addAll(exitList)
                musicListSubject.emit(musicList)

                if (exitList.size < it.size) {
                    val deleteList = mutableListOf<Music>()
                    it.forEach {
                        if(!exitList.contains(it)){
                            deleteList.add(it)
                        }
                    }
                    musicDao.value?.insertAll(deleteList)
                }

                // Only playNextMusic passes true, after its chosen file turned out to be missing.
                // It then picks again from the reloaded list, on the main thread.
                if (playNextMusic) {
                    launch(Dispatchers.Main) {
                        playNextMusic()
                    }
                } else {
                    checkDeleteCurrentPlayMusic()
                }

            }
        }
    }


    /**
     * 播放下一首歌
     */
    fun playNextMusic() {
        if (musicList.isEmpty()) {
            return
        }
        // In Random mode a single entry is replayed. Otherwise the pick is random among the
        // entries that are not the current track, so the same track does not repeat back to back
        // while it is in the list.
        val next = when (playerStatus.playerMode) {
            PlayerMode.Random -> {
                if (musicList.size == 1) {
                    musicList[0]
                } else {
                    musicList.filter {
                        it != playerStatus.musicBean
                    }.random()
                }
            }
            else -> {
                // indexOf returns -1 when there is no current track or it is not in the list, so
                // index + 1 picks the first entry. The last index wraps around: with 4 entries,
                // index 3 gives musicList[0] and index 1 gives musicList[2].
                val index = musicList.indexOf(playerStatus.musicBean)
                if (index >= musicList.size - 1) {
                    musicList[0]
                } else {
                    musicList[index + 1]
                }
            }
        }

        // The file is checked again because the list can be stale. If it is missing, the list is
        // reloaded and the choice is made again.
        File(next.relPath).run {
            if (this.isFile && this.exists()) {
                playMusic(next)
            } else {
                refreshMusicList(true)
            }
        }
    }


    /**
     * Does nothing without a current track. If the current track has left the list, playback is
     * cleared on the main thread, and when a room id exists the room's music is requested with a
     * loading indicator.
     */
    private fun checkDeleteCurrentPlayMusic() {
        playerStatus.musicBean?.let {
            if (!musicList.contains(it)) {
                scope.launch(Dispatchers.Main) {
                    clearCurrentMusic()
                    roomInfo?.roomId?.let {
                        RetrofitManager2.getApiService().getRoomMusic(it)
                            .subscribeRequest(showLoading = true)
                            .addTo(disposables)
                    }
                }
            }
        }
    }

    fun playMusic(music: Music) {
        // The track and NO_PLAY are set before the id check. So even when the id is not in the
        // list and the method returns, the status still points at the requested track.
        playerStatus.musicBean = music
        playerStatus.playStatus = MusicMediaPlayerState.NO_PLAY
        // A track is played only if the list holds an entry with the same id.
        if(musicList.find { it.id == music.id } == null){
            return
        }
        // With false, it resets the progress and clears the track, emits the status and rescans
        // the files. With true it does nothing.
        val beforeErrorFun = {
            it:Boolean->
            if(!it){
                playerStatus.playStatus = MusicMediaPlayerState.NO_PLAY
                playerStatus.musicProgress.currentTime = 0
                playerStatus.musicProgress.totalTime = 0
                playerStatus.musicBean = null
                playerStatusSubject.emit(playerStatus)
                filterNoExitMusic()
            }
        }


        val mediaPlayer = mediaPlayerManager.mediaPlayer
        // stateMap turns the player's raw state into a MusicMediaPlayerState, and only a PLAYING
        // track is stopped before the new one opens.
        val playStatus = mediaPlayerManager.stateMap[mediaPlayerManager.playerState]
        if (playStatus == MusicMediaPlayerState.PLAYING) {
            mediaPlayer.stop()
        }
        val ugcMediaPlayerCustomConfig = MediaPlayerConfig()
        // 指定开始播放的位置
        ugcMediaPlayerCustomConfig.startPos = 0

        val ret = mediaPlayer.open(music.relPath, ugcMediaPlayerCustomConfig)

        // Any nonzero result from open counts as failure, and the player is not started.
        if (ret != 0) {
            beforeErrorFun(false)
            return
        }

        // 设置音乐音量
        mediaPlayer.setVolume(
            mediaPlayerManager.mCurrentMusicStatus.refreshInterval,
            AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
        )
        mediaPlayer.start()

        // An initial progress goes out through the same listener the player's callbacks use,
        // before the progress interval is set.
        mediaPlayerManager.listener?.onProgress(
            mediaPlayer.getTotalDuration(),
            0
        )
        mediaPlayer.setProgressInterval(1000)
        beforeErrorFun(true)
    }


    /**
     * 添加到第一首
     */
    fun stickyMusic(music: Music) {
        // The new sort value is one below the current minimum, so the track sorts ahead of all
        // others. For example, a minimum of 3 gives 2, and an empty table gives 0 - 1 = -1. The
        // entry is then moved to index 0.
        scope.launch {
            val minSort = musicDao.value?.getMinSort() ?: 0

            val newMusic = Music(
                music.fileId,
                music.relPath,
                music.musicName,
                music.duringMillSecond,
                minSort - 1,
                music.id
            )
            musicDao.value?.updateMusic(newMusic)
            musicList.remove(music)
            musicList.add(0, newMusic)
            musicListSubject.emit(musicList)
        }

    }

    fun clearCurrentMusic() {
        playerStatus.musicBean = null
        // Null rather than NO_PLAY, so the next state the player reports always differs and gets
        // emitted. This method emits nothing itself.
        playerStatus.playStatus = null
        playerStatus.musicProgress.currentTime = 0
        playerStatus.musicProgress.totalTime = 0
        mediaPlayerManager.mediaPlayer.stop()
    }

    override fun release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        LogUtils.d(mediaPlayerManager.tag, "onDestroy")
        // The event handler is detached before the stop.
        mediaPlayerManager.mediaPlayer.setEventHandler(null)
        val playStatus = mediaPlayerManager.stateMap[mediaPlayerManager.playerState]
        if (playStatus == MusicMediaPlayerState.PLAYING) {
            mediaPlayerManager.mediaPlayer.stop()
        }
    }


    private val playerListener = object : MusicPlayerBase.Listener {
        override fun onProgress(current: Long, duration: Long) {
            playerStatus.musicProgress.let {
                it.currentTime = duration
                it.totalTime = current

                progressSubject.emit(it)
            }
        }

        // Status is emitted only when the state actually changes. NO_PLAY also resets the progress
        // to zero and emits it.
        override fun onStateChanged(state: MusicMediaPlayerState) {
            if (state != playerStatus.playStatus) {
                playerStatus.playStatus = state
                playerStatusSubject.emit(playerStatus)
            }

            when (state) {
                MusicMediaPlayerState.NO_PLAY -> {
                    playerStatus.musicProgress.let {
                        it.currentTime = 0
                        it.totalTime = 0
                        progressSubject.emit(it)
                    }
                }
                // When a track ends, Random and AllCycle advance to the next track and SingleCycle
                // replays the current one. Other states fall through to the empty branch.
                MusicMediaPlayerState.PLAY_ENDED -> {
                    if (listOf(
                            PlayerMode.Random, PlayerMode.AllCycle
                        ).contains(
                            playerStatus.playerMode
                        )
                    ) {
                        playNextMusic()
                    } else if (playerStatus.playerMode == PlayerMode.SingleCycle) {
                        playerStatus.musicBean?.let {
                            playMusic(it)
                        }
                    }

                }
                else -> {}
            }
        }
    }

}
