package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.`LantaRenBaseEnum$DetailsFilterTypeEnum` as DetailsFilterTypeEnum

/**
 * The filter a transaction list is loaded with; filterType reads and writes the view model's
 * filterType LiveData.
 */
class DetailsFilter(private val liveData: MutableLiveData<DetailsFilterTypeEnum?>) {
    var filterType: DetailsFilterTypeEnum?
        get() = liveData.value
        set(value) {
            liveData.value = value
        }
}
