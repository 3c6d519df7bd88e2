/*
 * Loads the room's PK record history page by page and publishes each page with whether it is the
 * first page, whether more follow and whether the request succeeded. isLoading and hasMore are
 * shared across calls: a request sets isLoading, the completion callback clears it, and each
 * successful response updates hasMore.
 */
package com.lantaren.ui.viewmodel.pk

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class LantaRenPKRecordViewModel() : BaseViewModel() {

    var isLoading = false

    val recordList = MutableLiveData<PkRecordPageData>()

    var hasMore = true

    var roomId = ""

    fun loadRecordList(page: Int) {
        // Page 0 always loads unless a request is running, so it acts as a refresh; for example,
        // asking for page 3 after a response with hasNext false returns at once.
        if (isLoading || (page > 0 && !hasMore)) return
        isLoading = true
        val onGetRecordList: (PkRecordPageData) -> Unit = {
            recordList.value = it
        }
        // callbacks: success, failure, completion
        RetrofitManager2.getApiService().getRoomPkRecordList(page, roomId)
            .subscribeRequest(
                {
                    val response = it?.data
                    // A missing response or list becomes an empty list, so observers never get a
                    // null page list.
                    val resultList = response?.roomPkRecordVOList ?: mutableListOf()
                    // A missing flag counts as no more pages, which blocks later page > 0 calls.
                    hasMore = response?.hasNext ?: false
                    resultList.size
                    val result = PkRecordPageData(
                        currentList = resultList,
                        hasNext = hasMore,
                        isFirst = (page == 0)
                    )
                    onGetRecordList.invoke(result)
                },
                { _, _ ->
                    val result = PkRecordPageData(
                        hasNext = hasMore,
                        isFirst = (page == 0),
                        isSuccess = false
                    )
                    // On failure hasMore keeps its previous value and no list is passed, so
                    // observers see isSuccess false.
                    onGetRecordList.invoke(result)
                },
                {
                    isLoading = false
                },
                true
            )
            .addTo(disposables)
    }
}
