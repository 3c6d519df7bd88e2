/*
 * Loads the point transaction log and splits it into two state sets: the CONSUME records and all
 * other records. Each set has its own list LiveData and has-more LiveData. The current point
 * total, title and subtitle are shared by both, and each call overwrites them only when the
 * response carries a value. On failure only the set matching the requested type is cleared. Each
 * request's subscription is added to the disposables from BaseViewModel.
 */
package com.selrevik.module_main.ui.viewmodel

import app.model.TransactionDetailsItem
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

/**
 * 数据币流水页 ViewModel
 *
 * 职责：持有消费与非消费两路记录列表、当前点数以及标题/副标题等 UI 状态。
 */
class DataCoinDetailsViewModel : BaseViewModel() {

    // ========== UI 状态 ==========

    /** 当前点数（currentPoint） */
    val message = MutableLiveData<String>()

    /** 非消费类型的记录列表 */
    val recordList = MutableLiveData<List<TransactionDetailsItem?>>()

    /** 消费记录列表（pointType = CONSUME） */
    val consumeRecordList = MutableLiveData<List<TransactionDetailsItem?>>()

    /** 非消费记录是否还有更多（hasNext） */
    val hasMore = MutableLiveData<Boolean>()

    /** 消费记录是否还有更多（hasNext） */
    val consumeHasMore = MutableLiveData<Boolean>()

    /** 标题 */
    val title = MutableLiveData<String>()

    /** 副标题 */
    val subtitle = MutableLiveData<String>()

    // ========== 流水接口 ==========

    /**
     * 加载点数流水记录
     *
     * 接口说明：
     * - pageNo：起始位置，传 0
     * - pointType：流水类型
     *
     * @param type 流水类型，CONSUME 写入消费记录，其余写入非消费记录
     */
    fun loadPointRecord(type: String) {
        // The page is always 0, so each call replaces the chosen list with the first page and
        // never appends a later one.
        RetrofitManager2.getApiService().pagePointLog(0, type)
            .subscribeRequest(
                { response ->
                    val data = response?.data
                    // A null currentPoint leaves the last shown total unchanged rather than
                    // clearing it.
                    if (data?.currentPoint != null) {
                        message.value = data.currentPoint
                    }
                    // The title comes from traceId and the subtitle from timestamp, and each is
                    // written only when non-blank, so earlier text stays in place otherwise.
                    if (!data?.traceId.isNullOrBlank()) {
                        title.value = data?.traceId ?: ""
                    }
                    if (!data?.timestamp.isNullOrBlank()) {
                        subtitle.value = data?.timestamp ?: ""
                    }
                    // The check is an exact, case-sensitive match: "consume" or any other string
                    // goes to the non-consume set.
                    if (type == "CONSUME") {
                        consumeRecordList.value = data?.list ?: emptyList()
                        // A null data object or a null hasNext both give false, and a missing list
                        // gives an empty list.
                        consumeHasMore.value = data?.hasNext == true
                    } else {
                        recordList.value = data?.list ?: emptyList()
                        hasMore.value = data?.hasNext == true
                    }
                },
                { error, message1 ->
                    // 获取失败：清空列表
                    if (type == "CONSUME") {
                        // On error the shared total, title and subtitle keep their previous
                        // values; only this type's list and its has-more flag are reset.
                        consumeRecordList.value = emptyList()
                        consumeHasMore.value = false
                    } else {
                        recordList.value = emptyList()
                        hasMore.value = false
                    }
                }
            )
            .addTo(disposables)
    }

    companion object
}
