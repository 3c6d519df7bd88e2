package com.lantaren.ui.adapter.agency

import app.model.Master

/**
 * Agency members list: the row click callbacks that MemberClickListener and MemberClickListener2
 * hand a tapped member to. A callback left null ignores the tap.
 */
class AgencyMembersListAdapter {

    /** The two parts of the list: the agency's managers and its plain members. */
    enum class MemberSection { MANAGERS, MEMBERS }

    var listener: ((MemberSection, Master, Int) -> Unit)? = null
    var onItemClick: ((Master) -> Unit)? = null
    var onItemLongClick: ((Master) -> Unit)? = null
    var onActionClick: ((Master) -> Unit)? = null
    var onDefaultClick: ((Master) -> Unit)? = null
}
