/*
 * Acts on an agency member after a tip dialog is confirmed. The action string chooses between
 * removing the member and operating on them. In both cases the activity's onEnabledChanged(true)
 * runs first, then the matching view model call with the agency id, the member, its list position
 * and its role. Nothing happens on cancel, on a null member or on any other action.
 */
package com.lantaren.ui.activity.agency;

import app.model.Master;

import ui.tipdialog.BaseTipDialog;

public final class AgencyMemberActionListener implements BaseTipDialog.Callback {
    public final String action;
    public final AgencyMembersActivity activity;
    public final Master member;
    public final int position;

    public AgencyMemberActionListener(int position, Master member, AgencyMembersActivity activity, String action) {
        this.member = member;
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            Master master = this.member;
            if (master == null) {
                return;
            }
            String str = this.action;
            // Each hash match is checked again with equals. "REMOVE" and "REMOVE_MEMBER" both fall
            // through to removeMember, and "OPERATE" goes to operateMember. A string with a
            // matching hash but different text just returns.
            int hashCode = str.hashCode();
            AgencyMembersActivity membersActivity = this.activity;
            int memberPosition = this.position;
            if (hashCode != -1881281404) {
                if (hashCode != -1681837387) {
                    if (hashCode == -545090204) {
                        if (str.equals("OPERATE")) {
                            membersActivity.onEnabledChanged(true);
                            membersActivity.getViewModel().operateMember(membersActivity.agencyId, master, memberPosition, master.getRole());
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (!str.equals("REMOVE_MEMBER")) {
                    return;
                }
            } else if (!str.equals("REMOVE")) {
                return;
            }
            membersActivity.onEnabledChanged(true);
            membersActivity.getViewModel().removeMember(membersActivity.agencyId, master, memberPosition, master.getRole());
        }
    }
}
