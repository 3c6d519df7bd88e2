/*
 * Loads the current member's agency info whenever getMemberInfo is called and exposes it in
 * agencyInfo for a screen to observe.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest

class AgencyMemberOtherDataDetailViewModel : BaseViewModel() {
    val agencyInfo = MutableLiveData<AgencyInfoResponseV2?>()

    /** Loads the current member's agency info; agencyInfo gets null on error. */
    fun getMemberInfo() {
        // The request's subscription joins disposables, and both handlers get this view model so
        // they can write agencyInfo.
        ApmUtils.addTo(
            RetrofitManager2.getApiService().getMemberInfo().subscribeRequest(
                onSuccess = AgencyMemberOtherDataDetailViewModelGetMemberInfo1(this),
                onError = AgencyMemberOtherDataDetailViewModelGetMemberInfo2(this)
            ),
            disposables
        )
    }
}
