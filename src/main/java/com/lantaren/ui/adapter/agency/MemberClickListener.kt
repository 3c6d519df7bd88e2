/*
 * Forwards a click to the adapter's listener with the section, member and position captured at
 * construction; a null listener makes the click do nothing.
 */
package com.lantaren.ui.adapter.agency

import android.view.View
import app.model.Master as AgencyMemberItem

class MemberClickListener(
    val adapter: AgencyMembersListAdapter,
    val section: AgencyMembersListAdapter.MemberSection,
    val master: AgencyMemberItem,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.invoke(section, master, position)
    }
}
