/*
 * Pages through salary advance records ten at a time and exposes the growing list, a loading flag
 * and a has-more flag as LiveData. load(true) starts again at offset 0 and replaces the list.
 * load(false) continues from nextOffset and appends. The loading flag stops requests from
 * overlapping and is cleared in the final callback after either outcome.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.SalaryAdvanceRecord
import app.camerautil.ApmUtils.Companion.addTo

class SalaryAdvanceRecordViewModel : BaseViewModel() {
    val records = MutableLiveData<List<SalaryAdvanceRecord>>(emptyList())
    val isLoading = MutableLiveData(false)
    val hasMore = MutableLiveData(false)

    private var nextOffset = 0

    /** [reset] 为 true 时拉第一页并替换列表；为 false 时拉下一页拼到后面 */
    fun load(reset: Boolean) {
        if (isLoading.value == true) return
        // A next-page call does nothing until a response has set hasMore to true, so the first
        // call must be load(true).
        if (!reset && hasMore.value != true) return

        val offset = if (reset) 0 else nextOffset
        isLoading.value = true
        addTo(subscribeRequest(RetrofitManager2.getApiService().pageSalaryAdvanceRecord(
            mapOf("offset" to offset, "pageSize" to 10)
        ), { response ->
            val page = response?.data
            // A null page leaves the list, the offset and hasMore unchanged.
            if (page != null) {
                val incoming = page.recordList ?: emptyList()
                records.value = if (reset) incoming else (records.value ?: emptyList()) + incoming
                // The offset moves forward by the number of records actually received. For
                // example, offset 10 with 7 records gives 17.
                nextOffset = incoming.size + offset
                // 后端报有下一页且本页非空时才允许继续加载
                hasMore.value = page.hasNext && incoming.isNotEmpty()
            }
        }, { _, msg ->
            showToast(msg)
        }, {
            isLoading.value = false
        }), disposables)
    }
}
