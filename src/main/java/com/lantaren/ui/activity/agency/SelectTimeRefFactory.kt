/*
 * Creates a new AtomicReference holding the DAY period type on each call, so each caller gets its
 * own reference.
 */
package com.lantaren.ui.activity.agency

import com.lantaren.ui.viewmodel.AgencyRankingControllor
import java.util.concurrent.atomic.AtomicReference

internal object SelectTimeRefFactory : Function0<Any?> {

    override fun invoke(): Any? {
        return AtomicReference(AgencyRankingControllor.PeriodType.DayType.DAY)
    }
}
