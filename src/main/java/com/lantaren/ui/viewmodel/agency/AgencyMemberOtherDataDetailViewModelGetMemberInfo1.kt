/*
 * Success callback for the member-info request that publishes the response data to the view
 * model's agencyInfo.
 */
package com.lantaren.ui.viewmodel.agency

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

/**
 * 主播管理 或 其他员工管理详情获取职位等信息
 */
class AgencyMemberOtherDataDetailViewModelGetMemberInfo1(private val viewModel: com.lantaren.ui.viewmodel.agency.AgencyMemberOtherDataDetailViewModel) : Lambda<Unit>(1), Function1<ApiResponse<com.net.retrofit.bean.AgencyInfoResponseV2>?, Unit> {
    override fun invoke(response: ApiResponse<com.net.retrofit.bean.AgencyInfoResponseV2>?) {
        // A null response publishes null, the same as an error.
        viewModel.agencyInfo.setValue(response?.data)
    }
}
