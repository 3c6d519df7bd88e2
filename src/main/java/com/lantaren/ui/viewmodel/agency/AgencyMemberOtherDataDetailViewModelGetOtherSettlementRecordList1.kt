/*
 * Callback over a response whose data type is Nothing?; only subclasses can construct it, and
 * invoke throws NullPointerException.
 */
package com.lantaren.ui.viewmodel.agency

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

/**
 *获取员工结算明细
 */
class AgencyMemberOtherDataDetailViewModelGetOtherSettlementRecordList1 protected constructor() : Lambda<Unit>(0), Function1<ApiResponse<Nothing?>?, Unit> {
    override fun invoke(response: ApiResponse<Nothing?>?) {
        throw NullPointerException()
    }
}
