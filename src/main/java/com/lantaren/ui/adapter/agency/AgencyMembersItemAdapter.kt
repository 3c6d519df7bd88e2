/*
 * Binds one agency member row: avatar, nickname, gender, age, an in-room badge, an optional
 * contract expiry line and a salary settlement label. Two constructor values apply to the whole
 * adapter. showMore decides whether the more icon is visible, and role "MASTER" decides whether
 * the contract line shows. Each bind also registers two child view ids with the holder for click
 * handling.
 */
package com.lantaren.ui.adapter.agency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.netease.nimlib.m.ScreenHelpers
import databinding.AgencyMembersItemBinding
import app.model.Master as AgencyMemberItem
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class AgencyMembersItemAdapter(val showMore: Boolean = false, val role: String?) :
    BaseBindingAdapter<AgencyMemberItem, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        return AgencyMembersItemBinding.inflate(inflater, parent)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, data: AgencyMemberItem?) {
        val holder = (helper as ViewBindingHolder<*>)
        val memberItem = data as AgencyMemberItem?
        val binding = holder.binding as AgencyMembersItemBinding

        binding.avatar.loadCircleImageWithDefault(memberItem?.avatar)
        binding.nameText.text = memberItem?.nickname
        // A null or empty vipLevel skips the gradient call entirely; otherwise the gradient uses
        // white as its base color.
        memberItem?.vipLevel?.takeIf { it.isNotEmpty() }?.let {
            setGradientTextColor(binding.nameText,
                it, R.color.color_white
            )
        }
        binding.nameText.isSelected = true
        // The match is case-sensitive: only exactly "M" enables. "m", null or any other value
        // disables, and the same test drives genderIcon below.
        binding.genderLayout.isEnabled = memberItem?.gender.equals("M", false)
        // Likewise only the exact string "YES" shows the in-room layout; GONE otherwise frees its
        // space.
        binding.inRoomLayout.visibility =
            if (memberItem?.inRoomStatus.equals("YES", false)) View.VISIBLE else View.GONE
        binding.genderIcon.isEnabled = memberItem?.gender.equals("M", false)
        binding.moreIcon.visibility = if (showMore) View.VISIBLE else View.INVISIBLE
        binding.ageText.text = memberItem?.age
        if (memberItem?.inRoomStatus.equals("YES", false)) {
            binding.inRoomIcon.loadResourceImageNullable(R.mipmap.lantaren_list_online_member_icon_white)
        }
        // Only the MASTER role sees contract dates; other roles get INVISIBLE, which keeps the
        // row's layout space.
        if (role != null && role == "MASTER") {
            binding.contractDateText.visibility = View.VISIBLE
            if (memberItem != null && memberItem.contractExpirationDate != null) {
                // The formatted expiry date is the single argument combined with the contract
                // string resource into contractDateText.
                ScreenHelpers.setFormattedText(
                    arrayOf<Any?>(
                        com.example.common.utils.DateFormatter.getInstance()
                            .formatDate(memberItem.contractExpirationDate)
                    ), 1,
                    com.example.common.utils.getStringRes(R.string.lantaren_text_contract_expired),
                    binding.contractDateText
                )
            } else {
                // Cleared so that a recycled row doesn't show the previous member's date.
                binding.contractDateText.text = null
            }
        } else {
            binding.contractDateText.visibility = View.INVISIBLE
        }
        // A null or empty canSeeSalarySettleWay hides the label. Otherwise "YES" shows the
        // member's actual settle way and "NO" shows the not-set tip.
        if (memberItem != null && memberItem.canSeeSalarySettleWay != null && memberItem.canSeeSalarySettleWay.isNotEmpty()) {
            binding.withdrawStyleText.visibility = View.VISIBLE
            if (memberItem.canSeeSalarySettleWay == "YES") {
                // Example: "GUILD_MASTER_COLLECT" maps to the agency-president text; an unknown,
                // null or empty way falls back to the not-set tip.
                val content = if (memberItem.salarySettleWay != null && memberItem.salarySettleWay.isNotEmpty()) {
                    if (memberItem.salarySettleWay == "SELF_COLLECT") {
                        com.example.common.utils.getStringRes(R.string.lantaren_withdraw_salary_myself)
                    } else if (memberItem.salarySettleWay == "GUILD_MASTER_COLLECT") {
                        com.example.common.utils.getStringRes(R.string.lantaren_withdraw_salary_agency_president)
                    } else if (memberItem.salarySettleWay == "AUTO_EXCHANGE_GOLD") {
                        com.example.common.utils.getStringRes(R.string.lantaren_withdraw_salary_auto_convert_gold)
                    } else {
                        com.example.common.utils.getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                    }
                } else {
                    com.example.common.utils.getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                }
                binding.withdrawStyleText.text = content
            } else if (memberItem.canSeeSalarySettleWay == "NO") {
                binding.withdrawStyleText.text =
                    com.example.common.utils.getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
            }
        } else {
            binding.withdrawStyleText.visibility = View.GONE
        }
        // Registers the avatar and more-icon ids with the holder for click handling on every bind.
        holder.addOnClickListener(
            R.id.img_voice_room_agency_members_avatar,
            R.id.img_voice_room_agency_members_more
        )
    }
}
