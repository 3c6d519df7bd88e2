/*
 * Factory that returns a new AgencyRankingListAdapter on every invocation.
 */
package com.lantaren.ui.activity.agency

import com.lantaren.ui.adapter.AgencyRankingListAdapter

internal object RankingAdapterFactory : Function0<Any?> {

    override fun invoke(): Any? {
        return AgencyRankingListAdapter()
    }
}
