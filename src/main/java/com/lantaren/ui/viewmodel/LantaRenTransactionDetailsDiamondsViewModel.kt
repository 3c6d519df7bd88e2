/*
 * Fetches diamond transaction details page by page for a date assembled from the year, month and
 * day LiveData. It follows the same steps as the coin and crystal queries: clear dateBuilder,
 * choose the prefixes, append, then call getDiamondDetails. The response is typed
 * CoinsDetailResponse, and its data lands in result.
 */
package com.lantaren.ui.viewmodel

import androidx.camera.camera2.internal.abaluour_2
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.subscribeRequest
import app.model.CoinsDetailResponse

class LantaRenTransactionDetailsDiamondsViewModel : BaseViewModel() {

    val year = MutableLiveData<Int>()
    val month = MutableLiveData<Int>()
    val day = MutableLiveData<Int>()
    private val dateBuilder = StringBuilder()

    val result = MutableLiveData<CoinsDetailResponse?>()

    val filterType = MutableLiveData<DetailsFilterTypeEnum?>()
    val filter = DetailsFilter(filterType)

    fun getTransactionDetailsDiamondsList(page: Int?, onResult: (hasNext: Boolean?) -> Unit) {
        // Clearing first keeps dates from earlier calls out of the string sent this time.
        dateBuilder.clear()
        // A value under 10, or null read as 0, gets "-0", and 10 or more gets "-". For example,
        // month 4 takes "-0" and month 10 takes "-".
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
        dateBuilder.append(year.value.toString())
            .append(m)
            .append(d)
        // The fourth argument is always null here, and the filter value is null when filterType is
        // unset.
        val disposable = RetrofitManager2.getApiService().getDiamondDetails(
            page, dateBuilder.toString(),
            filterType.value?.value, null
        ).subscribeRequest({ result.value = it?.data; onResult.invoke(result.value?.hasNext) }, { _, _ ->
            result.value = null
        }, showLoading = true)
        disposable.disposeBy(disposables)
    }

}
