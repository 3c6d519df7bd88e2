/*
 * Keeps a LiveData list of stored music entries in step with the music database and with the files
 * on disk, and posts player events over EventBus after changes. All database work runs on the IO
 * dispatcher, and results reach observers through postValue. getMusicList is the shared reload
 * step: sendMusic and saveLocalMedia call it after writing, so the list shows the new sort order
 * or the added entries before the PLAY_EVENT goes out.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import model.Music
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import org.greenrobot.eventbus.EventBus
import app.lantaren.dao.LantaRenMusicDao
import app.lantaren.music.LantaRenMusicEvent
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.getStringRes
import com.renvenex.database.RenveNexDataBase
import com.lantaren.base.BaseViewModel
import java.io.File
import kotlin.reflect.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicListViewModel : BaseViewModel() {
    /**
     * Created on first use, so the database is opened only when a method first needs it.
     */
    private val musicDao: LantaRenMusicDao by lazy {
        RenveNexDataBase.getDatabase(BaseApplication.mContext).lantaRenMusicDao()
    }

    /**
     * Upper bound that saveLocalMedia enforces on the stored count plus the new entries.
     */
    private val maxMusicCount = 50;

    /**
     * Null means the database held no entries at the last reload; an empty list can still result
     * from deleteMusic or from every stored file being missing.
     */
    @JvmField
    val musicList = MutableLiveData<List<Music>?>()

    fun deleteMusic(items: List<Music>) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = musicList.value

            // An empty request or an unloaded or empty list ends the call without touching the DAO
            // or posting an event.
            if (items.isEmpty() || list.isNullOrEmpty()) return@launch

            musicDao.insertAll(items)
            val mList = list.toMutableList()
            // Matches entries by Music equality, so items must compare equal to the loaded
            // instances to be removed.
            mList.removeAll(items)
            musicList.postValue(mList)

            EventBus.getDefault().post(LantaRenMusicEvent(LantaRenMusicEvent.STOP_EVENT))
        }
    }

    fun deleteMusic(item: Music) = deleteMusic(listOf(item))

    fun loadMusicList() = getMusicList()

    /**
     * Puts [music] first in the stored play order, as the player's stickyMusic does, reloads the
     * list and tells the player that its list changed.
     */
    fun sendMusic(music: Music) {
        viewModelScope.launch(Dispatchers.IO) {
            // The new sort is one below the current minimum, e.g. minimum 3 gives 2; with no rows
            // the minimum falls back to 0, so the entry gets -1.
            val minSort = musicDao.getMinSort() ?: 0L
            musicDao.updateMusic(
                Music(music.fileId, music.relPath, music.musicName, music.duringMillSecond, minSort - 1, music.id)
            )
            getMusicList()
            EventBus.getDefault().post(LantaRenMusicEvent(LantaRenMusicEvent.PLAY_EVENT))
        }
    }

    fun getMusicList() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = musicDao.getAll()

            if (list.isEmpty()) {
                musicList.postValue(null)
                return@launch
            }

            val mList = ArrayList<Music>()
            // Only entries whose path exists on disk are published.
            list.forEach {
                val file = File(it.relPath)
                if (file.exists()) {
                    mList.add(it)
                }
            }
            musicList.postValue(mList)

            // drop the stored entries whose files no longer exist
            if (mList.size < list.size) {
                val deletedList = ArrayList<Music>()
                list.forEach {
                    if (!mList.contains(it)) {
                        deletedList.add(it)
                    }
                }

                musicDao.insertAll(deletedList)
            }
        }
    }

    suspend fun saveLocalMedia(scope: CoroutineScope, localMediaList: ArrayList<ChatReportPicture>) {
        // The extension after the last dot is lowercased before matching, so "A.MP3" passes and a
        // name with no dot never does.
        val musicFormat = arrayOf("mp3", "wav", "aac", "flac", "m4a")
        val filteredList =
            localMediaList.filter { musicFormat.contains(it.fileName.substringAfterLast(".", "").lowercase()) }

        // New entries continue after the highest stored sort, e.g. maximum 10 with three files
        // gives 11, 12, 13.
        val maxSort = musicDao.getMaxSort() ?: 0L
        val mList = filteredList.mapIndexed { index, localMedia ->
            // xsavndsjfb.mp3->xsavndsjfb, QQ10000_xxx.mp3->QQ10000_xxx
            val fileName = if (localMedia.fileName?.contains(".") == true) {
                localMedia.fileName.substring(0, localMedia.fileName.lastIndexOf("."))
            } else {
                localMedia.fileName
            }
            Music(
                localMedia.id,
                localMedia.realPath,
                fileName,
                localMedia.duration,
                maxSort + index + 1
            )
        }.toMutableList()

        if (mList.isEmpty()) return

        val currentCount = musicDao.getCount() ?: 0
        val count = currentCount + mList.size
        if (count > maxMusicCount) {
            // keep only as many new entries as still fit under the limit
            mList.removeAll(mList.takeLast(count - maxMusicCount))

            // The toast is launched on the caller's scope on the main thread, because this method
            // runs on a background dispatcher.
            scope.launch(Dispatchers.Main) {
                getStringRes(R.string.lantaren_text_music_over_max_tips).showToast()
            }
        }

        // Reached with an empty list when the limit left no room, so nothing is inserted and no
        // event is sent.
        if (mList.size <= 0) return
        musicDao.insertList(mList)

        getMusicList()
        EventBus.getDefault().post(LantaRenMusicEvent(LantaRenMusicEvent.PLAY_EVENT))
    }
}
