/*
 * Stateless predicate that hands each chat attachment to GiftVisibilityFilter.shouldFilter and
 * returns that result.
 */
package com.lantaren.ui.fragment.chat

import velrera.BaseAttachment
import com.lantaren.utils.GiftVisibilityFilter

internal object InitListenerFilter2 : (BaseAttachment<*>) -> Boolean {
    override fun invoke(message: BaseAttachment<*>): Boolean {
        return GiftVisibilityFilter.shouldFilter(message)
    }
}
