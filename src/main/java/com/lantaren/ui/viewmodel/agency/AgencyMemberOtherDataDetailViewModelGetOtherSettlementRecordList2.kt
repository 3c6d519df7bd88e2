/*
 * Two-argument code-and-message callback; only subclasses can construct it, and invoke throws
 * NullPointerException.
 */
package com.lantaren.ui.viewmodel.agency

import kotlin.jvm.internal.Lambda

/**
 *获取员工结算明细
 */
class AgencyMemberOtherDataDetailViewModelGetOtherSettlementRecordList2 protected constructor() : Lambda<Unit>(0), Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        throw NullPointerException()
    }
}
