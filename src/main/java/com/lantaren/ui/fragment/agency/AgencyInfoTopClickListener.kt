/*
 * Handles clicks on the agency info header, with one instance per control, chosen by the position
 * given at construction. Each branch reads fragment.agencyInfo at click time and does nothing when
 * the field it needs (userId or guildId) is null. Position 0 copies the user id. Position 1 opens
 * settlement records chosen by guild role, and 2 opens the members list. Positions 3 to 5 open a
 * member data detail page chosen by role, and any other position opens salary policy settings.
 */
package com.lantaren.ui.fragment.agency

import android.view.View
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.copyToClipboard
import com.example.module_net.response.UserBean

// position selects which control of the agency info header was clicked
internal class AgencyInfoTopClickListener(
    private val fragment: AgencyInfoTopFragment,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> {
                val agencyInfo = fragment.agencyInfo

                val userId = agencyInfo?.userId
                if (userId != null) {
                    userId.copyToClipboard()
                }
            }

            1 -> {
                val agencyInfo = fragment.agencyInfo

                val guildId = agencyInfo?.guildId
                if (guildId != null) {
                    val carInfo = UserBean.carInfo

                    // This comparison is case-sensitive, unlike positions 3 to 5, which uppercase
                    // the role first, so "master" leads to the other-record page here.
                    if (carInfo?.guildRole == "MASTER") {
                        // Only the master route receives guildId; the other-record route is opened
                        // with no argument.
                        AppRouter.navigateWithString(
                            "/module_lantaren/activity/agency_settlement_master_record",
                            "guildId",
                            guildId
                        )
                    } else {
                        AppRouter.navigate("/module_lantaren/activity/agency_settlement_other_record")
                    }
                }
            }

            2 -> {
                fragment.agencyInfo?.apply {
                    if (guildId != null) {
                        // The null check uses the receiver's guildId, while id is read again from
                        // fragment.agencyInfo.
                        val id = fragment.agencyInfo?.guildId
                        val role = UserBean.carInfo?.guildRole
                        // role is passed as read and is null when UserBean.carInfo returns
                        // null.
                        AppRouter.navigateWithTwoStrings(
                            "/module_lantaren/activity/agency_members_list",
                            "agencyId",
                            id, "role", role
                        )
                    }

                }
            }

            3 -> {
                fragment.agencyInfo?.apply {
                    if (guildId != null) {
                        // Uppercasing makes the check case-insensitive: "manager" becomes
                        // "MANAGER" and opens the manager page, while a null role opens the other
                        // page.
                        val role = UserBean.carInfo?.guildRole?.uppercase()
                        AppRouter.navigate(
                            if (role == "MANAGER"
                                || role == "MASTER"
                            ) {
                                "/module_lantaren/activity/agency_member_manager_data_detail"
                            } else {
                                "/module_lantaren/activity/agency_member_other_data_detail"
                            }
                        )
                    }
                }
            }

            // Positions 3, 4 and 5 run the same navigation.
            4 -> {
                fragment.agencyInfo?.apply {
                    if (guildId != null) {
                        val role = UserBean.carInfo?.guildRole?.uppercase()
                        AppRouter.navigate(
                            if (role == "MANAGER"
                                || role == "MASTER"
                            ) {
                                "/module_lantaren/activity/agency_member_manager_data_detail"
                            } else {
                                "/module_lantaren/activity/agency_member_other_data_detail"
                            }
                        )
                    }
                }

            }

            5 -> {
                fragment.agencyInfo?.apply {
                    if (guildId != null) {
                        val role = UserBean.carInfo?.guildRole?.uppercase()
                        AppRouter.navigate(
                            if (role == "MANAGER"
                                || role == "MASTER"
                            ) {
                                "/module_lantaren/activity/agency_member_manager_data_detail"
                            } else {
                                "/module_lantaren/activity/agency_member_other_data_detail"
                            }
                        )
                    }
                }

            }

            else -> {
                // Reached for every position other than 0 to 5, including negative values.
                val agencyInfo = fragment.agencyInfo

                val guildId = agencyInfo?.guildId
                if (guildId != null) {
                    // guildId only gates the navigation; salaryPolicy is passed as read and may be
                    // null.
                    AppRouter.navigateWithString(
                        "/module_lantaren/activity/agency_salary_policy_settings",
                        "salaryPolicy",
                        fragment.agencyInfo?.salaryPolicy
                    )
                }
            }
        }
    }
}
