/*
 * Error callback paired with GetMemberInfo1; it ignores the code and message and clears agencyInfo
 * to null.
 */
package com.lantaren.ui.viewmodel.agency

import kotlin.jvm.internal.Lambda

/**
 * 主播管理 或 其他员工管理详情获取职位等信息
 */
class AgencyMemberOtherDataDetailViewModelGetMemberInfo2(private val viewModel: com.lantaren.ui.viewmodel.agency.AgencyMemberOtherDataDetailViewModel) : Lambda<Unit>(2), Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        viewModel.agencyInfo.setValue(null)
    }
}
