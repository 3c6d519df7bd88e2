/*
 * Handles the answer of a confirmation dialog for an agency member action. When the user confirms
 * and the member is non-null, it calls onEnabledChanged(true) on the activity. It then asks the
 * activity's view model to run either operateAdministrator or moveOutMembers, passing the agency
 * id, the member, its list position and its role.
 */
package com.lantaren.ui.activity;

import kotlin.text.StringsKt;
import app.model.Master;

import ui.tipdialog.BaseTipDialog;

public final class AgencyMemberOperateCallback implements BaseTipDialog.Callback {
    public final AgencyMembersActivity activity;
    public final Master member;
    public final String operation;
    public final int position;

    public AgencyMemberOperateCallback(int position, Master master, AgencyMembersActivity agencyMembersActivity, String operation) {
        this.member = master;
        this.operation = operation;
        this.activity = agencyMembersActivity;
        this.position = position;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            Master master = this.member;
            if (master != null) {
                String operation = this.operation;
                AgencyMembersActivity membersActivity = this.activity;
                int position = this.position;
                // The operation must match OPERATE or REMOVE exactly, including case. Any other
                // string, a cancelled dialog or a null member does nothing.
                if (StringsKt.equals(operation, "OPERATE", false)) {
                    membersActivity.onEnabledChanged(true);
                    membersActivity.getViewModel().operateAdministrator(membersActivity.getAgencyId(), master, position, master.getRole());
                } else if (StringsKt.equals(operation, "REMOVE", false)) {
                    membersActivity.onEnabledChanged(true);
                    membersActivity.getViewModel().moveOutMembers(membersActivity.getAgencyId(), master, position, master.getRole());
                }
            }
        }
    }
}
