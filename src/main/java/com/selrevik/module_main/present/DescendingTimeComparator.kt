/*
 * Orders recent contacts newest first by comparing their time values in reverse order.
 */
package com.selrevik.module_main.present

import com.netease.nimlib.sdk.msg.model.RecentContact

internal object DescendingTimeComparator : (RecentContact, RecentContact) -> Int {
    override fun invoke(contact: RecentContact, other: RecentContact): Int {
        return other.time.compareTo(contact.time)
    }
}
