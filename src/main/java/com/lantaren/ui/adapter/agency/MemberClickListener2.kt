/*
 * Forwards a clicked member row's Master to one of four optional callbacks on
 * AgencyMembersListAdapter, picked by the fixed action code.
 */
package com.lantaren.ui.adapter.agency

import android.view.View
import app.model.Master

// action picks the adapter callback: 0 and 1 skip a null master, 2 and any other value pass it on
class MemberClickListener2(
    @JvmField val master: Master?,
    @JvmField val adapter: AgencyMembersListAdapter,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * Reorders arguments into the primary constructor.
     */
    constructor(adapter: AgencyMembersListAdapter, master: Master?, action: Int) : this(master, adapter, action)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                master?.let {
                    adapter.onItemClick?.invoke(it)
                }
            }
            1 -> {
                master?.let {
                    adapter.onItemLongClick?.invoke(it)
                }
            }
            2 -> {
                // A null master throws NullPointerException here only if the callback is set;
                // otherwise ?.invoke never evaluates master!!.
                adapter.onActionClick?.invoke(master!!)
            }
            else -> {
                adapter.onDefaultClick?.invoke(master!!)
            }
        }
    }
}
