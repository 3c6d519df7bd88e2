/*
 * Holds one advance record: user, guild, money, cycle date and audit fields; only guildId is
 * non-null.
 */
package com.net.retrofit.bean

import java.io.Serializable

data class AgencyMemberAdvanceItemBean(
    val id: String?,
    val userId: String?,
    val guildId: Int,
    val money: String?,
    val cycleDate: String?,
    val createTime: String?,
    val createBy: String?,
    val updateTime: String?,
    val updateBy: String?
):Serializable
