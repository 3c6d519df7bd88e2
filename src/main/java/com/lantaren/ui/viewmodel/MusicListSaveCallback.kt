package com.lantaren.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Saves the audio files picked on the music list screen into the music list of [viewModel]. */
class MusicListSaveCallback(private val viewModel: MusicListViewModel) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.saveLocalMedia(this, result)
        }
    }

    override fun onCancel() {}
}
