/*
 * Passes values from an RxJava stream into the play-music ViewModel. Each instance handles one
 * payload type, fixed by kind at construction. A value of any other type, including null, makes
 * the cast throw.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantaren.bean.MusicPlayerStatusBean
import com.lantaren.bean.MusicProgressBean
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import model.Music

/**
 * [LantaRenPlayMusicViewModel] 的 `Consumer<Any?>` 适配器：
 *  * 0 = 身份变更消息 → viewModelScope.launch { events.emit }
 *  * 1 → currentSong
 *  * 2 → playerState
 *  * 3 → playlist
 */
class PlayMusicDispatchConsumer(
    val viewModel: LantaRenPlayMusicViewModel,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val identityData = t as ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData
                // Because emit suspends, it runs in a coroutine on viewModelScope. accept returns
                // before the emit finishes, and the coroutine is cancelled when the ViewModel is
                // cleared.
                viewModel.viewModelScope.launch { viewModel.events.emit(identityData) }
            }
            1 -> viewModel.currentSong.setValue(t as MusicProgressBean)
            2 -> viewModel.playerState.setValue(t as MusicPlayerStatusBean)
            else -> viewModel.playlist.setValue((t as List<Music>).toList())
        }
    }
}
