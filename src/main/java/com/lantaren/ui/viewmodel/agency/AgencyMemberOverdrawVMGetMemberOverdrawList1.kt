/*
 * Success callback for the overdraw list request that stores the response data in the view model's
 * memberOverdrawList for its observers.
 */
package com.lantaren.ui.viewmodel.agency

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

class AgencyMemberOverdrawVMGetMemberOverdrawList1(private val viewModel: com.lantaren.ui.viewmodel.agency.AgencyMemberOverdrawViewModel) : Lambda<Unit>(1), Function1<ApiResponse<com.net.retrofit.bean.AgencyMemberOverdrawListBean>?, Unit> {
    override fun invoke(response: ApiResponse<com.net.retrofit.bean.AgencyMemberOverdrawListBean>?) {
        // A null response or missing data publishes null.
        viewModel.memberOverdrawList.setValue(response?.data)
    }
}
