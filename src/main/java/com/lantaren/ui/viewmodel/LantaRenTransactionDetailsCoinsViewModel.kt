/*
 * Builds a date string from the year, month and day LiveData and queries the gold coin details API
 * one page at a time. It puts the response data in result. The screen sets the date fields,
 * filterType and optionally filterDialog before calling getTransactionDetailsCoinsList, and every
 * call starts by resetting the shared dateBuilder.
 */
package com.lantaren.ui.viewmodel

import androidx.camera.camera2.internal.abaluour_2
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.ui.dialog.GoldChangeRecord
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.subscribeRequest
import app.model.CoinsDetailResponse

class LantaRenTransactionDetailsCoinsViewModel : BaseViewModel() {

    val year = MutableLiveData<Int>()
    val month = MutableLiveData<Int>()
    val day = MutableLiveData<Int>()
    val result = MutableLiveData<CoinsDetailResponse?>()
    private val dateBuilder = StringBuilder()
    val filterType = MutableLiveData<DetailsFilterTypeEnum?>()
    /**
     * Wraps the same filterType instance that the query below reads its filter value from.
     */
    val filter = DetailsFilter(filterType)

    val filterDialog = MutableLiveData<GoldChangeRecord>()


    fun getTransactionDetailsCoinsList(page: Int?, onResult: (hasNext: Boolean?) -> Unit) {
        // The builder is a field, so without this clear each call would append another date after
        // the previous one.
        dateBuilder.clear()
        // A null month counts as 0 and takes the "-0" prefix. For example, month 7 takes "-0" and
        // month 12 takes "-".
        val m = if ((month.value ?: 0) < 10) {
            abaluour_2.abcixpca(month.value, "-0")
        } else {
            abaluour_2.abcixpca(month.value, "-")
        }
        val d = if ((day.value ?: 0) < 10) {
            abaluour_2.abcixpca(day.value, "-0")
        } else {
            abaluour_2.abcixpca(day.value, "-")
        }
        dateBuilder
            .append(year.value.toString())
            .append(m)
            .append(d)
        // If no record type has been chosen in filterDialog, "ALL" is sent as the last argument.
        val disposable = RetrofitManager2.getApiService().queryGoldCoinsDetails(
            page,
            dateBuilder.toString(),
            filterType.value?.value,
            null,
            filterDialog.value?.goldChangeType ?: "ALL"
        )
            .subscribeRequest({ result.value = it?.data; onResult.invoke(result.value?.hasNext) }, { _, _ ->
                result.value = null
            }, showLoading = true)
        disposable.disposeBy(disposables)
    }
}
