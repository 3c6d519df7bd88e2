/*
 * Stateless predicate object that forwards each attachment to GiftVisibilityFilter.shouldFilter
 * and returns its answer.
 */
package com.lantaren.ui.fragment.chat

import velrera.BaseAttachment
import com.lantaren.utils.GiftVisibilityFilter

internal object InitListenerFilter1 : (BaseAttachment<*>) -> Boolean {
    override fun invoke(message: BaseAttachment<*>): Boolean {
        return GiftVisibilityFilter.shouldFilter(message)
    }
}
