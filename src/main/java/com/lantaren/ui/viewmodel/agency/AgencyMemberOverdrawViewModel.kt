/*
 * Fetches the agency members' overdraw list with a single request from offset 0 and publishes it
 * in memberOverdrawList.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import com.net.retrofit.bean.AgencyMemberOverdrawListBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest

class AgencyMemberOverdrawViewModel : BaseViewModel() {
    val memberOverdrawList = MutableLiveData<AgencyMemberOverdrawListBean>()

    /** Loads the whole list from offset 0; memberOverdrawList gets the response data. */
    fun getMemberOverdrawList() {
        // Only a success handler is passed here, so nothing in this class changes
        // memberOverdrawList when the request fails.
        ApmUtils.addTo(
            RetrofitManager2.getApiService().getMemberOverdrawList(0)
                .subscribeRequest(onSuccess = AgencyMemberOverdrawVMGetMemberOverdrawList1(this)),
            disposables
        )
    }
}
