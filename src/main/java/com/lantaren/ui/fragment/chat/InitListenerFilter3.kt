/*
 * Singleton predicate with no state; it returns GiftVisibilityFilter.shouldFilter for the given
 * attachment.
 */
package com.lantaren.ui.fragment.chat

import velrera.BaseAttachment
import com.lantaren.utils.GiftVisibilityFilter

internal object InitListenerFilter3 : (BaseAttachment<*>) -> Boolean {
    override fun invoke(message: BaseAttachment<*>): Boolean {
        return GiftVisibilityFilter.shouldFilter(message)
    }
}
