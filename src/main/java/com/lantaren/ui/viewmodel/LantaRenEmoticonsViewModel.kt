/*
 * Fetches the emoticon list and sends emoticons, reporting each result through LiveData. It
 * extends a bound-service base whose bind and unbind hooks do nothing here. The list request is
 * added to disposables. A send posts true on success, and on error always publishes the message,
 * plus an errorCodeLiveData index for two specific codes.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.EmoticonsResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo as collect
import kotlin.reflect.subscribeRequest

class LantaRenEmoticonsViewModel : BoundServiceBase() {
    val emoticonsListLiveData =
        MutableLiveData<ArrayList<EmoticonsResponse>>()

    fun getEmoticonsLiveData() {
        RetrofitManager2.getApiService().getEmojiList()
            .subscribeRequest({
                emoticonsListLiveData.value = it?.data
            }, onError = null, showLoading = true).collect(disposables)
    }

    /** [getEmoticonsLiveData] under the name the emoticon picker calls. */
    fun getEmoticonsList() = getEmoticonsLiveData()

    val sendSuccessLiveData = MutableLiveData<Boolean>()
    val messageLiveData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Set to 0 for code 101044 and 1 for 101046, and left untouched for other errors, so it can
     * still hold an earlier value.
     */
    val errorCodeLiveData = MutableLiveData<Int>()
    /** [sendEmoticons] for one emoticon id. */
    fun sendEmoticon(emoticonId: String) = sendEmoticons(emoticonId)

    fun sendEmoticons(emoticonId: String?) {
        RetrofitManager2.getApiService().sendEmoji(emoticonId)
            .subscribeRequest({
                // postValue queues the update for the main thread, unlike the direct value
                // assignments in the error branch.
                sendSuccessLiveData.postValue(true)
            }, onError = { code, msg ->
                if (code == 101044) {
                    messageLiveData.value = msg
                    errorCodeLiveData.value = 0
                } else if (code == 101046) {
                    messageLiveData.value = msg
                    errorCodeLiveData.value = 1
                } else {
                    messageLiveData.value = msg
                }
            }, showLoading = false)
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
    }

    override fun onUnbind() {
    }
}
