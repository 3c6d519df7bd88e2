package com.lantaren.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantaren.bean.PlayerStateBean
import com.lantaren.bean.SongBean
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * [LantaRenPlayMusicViewModel] 的 `Consumer<Any?>` 适配器：
 *  * 0 = 身份变更消息 → viewModelScope.launch { runOnBindService }
 *  * 1 → currentSong
 *  * 2 → playerState
 *  * 3 → playlist
 */
class PlayMusicDispatchConsumer(
    val viewModel: LantaRenPlayMusicViewModel,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Each kind expects one payload type, and a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val identityData = t as ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData
                // Launched in viewModelScope, so it is cancelled when this view model is cleared.
                viewModel.viewModelScope.launch { runOnBindService(viewModel, identityData) }
            }
            // Kind 3 and any other unlisted value fall through to the playlist branch, not only 3.
            1 -> viewModel.currentSong.setValue(t as SongBean)
            2 -> viewModel.playerState.setValue(t as PlayerStateBean)
            else -> viewModel.playlist.setValue((t as List<SongBean>).toList())
        }
    }
}
