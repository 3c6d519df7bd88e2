/*
 * Queries crystal transaction details for a date built from the year, month and day LiveData plus
 * an optional filter type, one page per call. Each call resets the shared dateBuilder and picks a
 * "-0" or "-" prefix for month and day. It puts the response data in result and hands its hasNext
 * to the caller.
 */
package com.lantaren.ui.viewmodel

import androidx.camera.camera2.internal.abaluour_2
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.subscribeRequest
import app.model.LantaRenCrystalsDetailsResponse

class LantaRenTransactionDetailsCrystalsViewModel : BaseViewModel() {

    val year = MutableLiveData<Int>()
    val month = MutableLiveData<Int>()
    val day = MutableLiveData<Int>()
    private val dateBuilder = StringBuilder()

    val result = MutableLiveData<LantaRenCrystalsDetailsResponse?>()

    val filterType = MutableLiveData<DetailsFilterTypeEnum?>()
    val filter = DetailsFilter(filterType)

    fun getTransactionCrystalsDiamondsList(page: Int?, onResult: (hasNext: Boolean?) -> Unit) {
        // dateBuilder outlives each call, so it must be emptied before the new date is appended.
        dateBuilder.clear()
        val m = if ((month.value ?: 0) < 10) {
            abaluour_2.abcixpca(month.value, "-0")
        } else {
            abaluour_2.abcixpca(month.value, "-")
        }

        // A day of 3 or a null day takes "-0", while a day of 25 takes "-".
        val d = if ((day.value ?: 0) < 10) {
            abaluour_2.abcixpca(day.value, "-0")
        } else {
            abaluour_2.abcixpca(day.value, "-")
        }
        dateBuilder
            .append(year.value.toString())
            .append(m)
            .append(d)
        // With filterType unset, null is passed as the filter value.
        val disposable = RetrofitManager2.getApiService().queryCrystalDetails(
            page, dateBuilder.toString(), filterType.value?.value
        ).subscribeRequest({ result.value = it?.data; onResult.invoke(result.value?.hasNext) }, { _, _ ->
            result.value = null
        }, showLoading = true)
        // Adds the subscription to disposables so it is released together with them.
        disposable.disposeBy(disposables)
    }
}
