/*
 * Binds one agency member row per Master item in a list driven by BaseBindingAdapter:
 * inflateBinding creates the row binding, and convert fills it each time a position is shown.
 * convert first picks the row background from the adapter position. It then sets avatar, name,
 * gender, room status, age, contract date and withdrawal tip from the item, and registers child
 * click ids. The constructor's showBadge toggles the more icon, and role decides whether contract
 * dates appear. showBadge is a var, so a change affects rows bound after it.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import databinding.AgencyMembersItemBinding
import app.model.Master
import androidx.viewbinding.ViewBinding as ItemViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ColorUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.DateFormatter
import com.netease.nimlib.m.ScreenHelpers

class AgencyMembersItemAdapter(
    var showBadge: Boolean = false,
    val role: String?
) : BaseBindingAdapter<Master, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ItemViewBinding {
        return AgencyMembersItemBinding.inflate(layoutInflater, parent)
    }

    /**
     * A null item is not rejected: the null-safe reads below leave texts empty and flags false
     * instead of throwing.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Master?) {
        val viewBindingHolder = helper as ViewBindingHolder<*>
        val agencyMembersBean = item as Master?


        if (viewBindingHolder.absoluteAdapterPosition == 1 && viewBindingHolder.absoluteAdapterPosition == data.size) {
            //只有一项的时候
            viewBindingHolder.itemView.setBackgroundResource(R.drawable.bg_round_white_bottom_r8)
        } else if (viewBindingHolder.absoluteAdapterPosition == data.size  ) {
            // The row whose position equals data.size gets the rounded bottom, e.g. with 4 items
            // position 4 is rounded and lower positions are plain; the first branch sets the same
            // drawable for a lone item at position 1.
            viewBindingHolder.itemView.setBackgroundResource(R.drawable.bg_round_white_bottom_r8)
        } else {
            // Every other row gets a flat white fill, which also replaces a rounded drawable left
            // on a recycled row that used to be last.
            viewBindingHolder.itemView.setBackgroundColor(
                ColorUtils.getColor2(R.color.color_white, viewBindingHolder.itemView.context)
            )
        }


        val binding = viewBindingHolder.binding as AgencyMembersItemBinding
        binding.avatar.loadCircleImageWithDefault(agencyMembersBean?.avatar)
        val nameTextView = binding.nameText
        nameTextView.text = agencyMembersBean?.nickname

        // The gradient is applied only for a non-empty vipLevel; otherwise the name keeps whatever
        // text colour the view already has.
        agencyMembersBean?.vipLevel?.let {
            if (it.isNotEmpty()) {
                ViewUtils.setGradientTextColor(nameTextView, agencyMembersBean.vipLevel, R.color.color_white)
            }
        }

        // equals on a nullable String returns false for null, so a missing gender counts as not
        // male; the when below gives the icon the same result, with "F" and unknown values both
        // false.
        binding.genderLayout.isEnabled = agencyMembersBean?.gender.equals("M")
        binding.genderIcon.isEnabled = when (agencyMembersBean?.gender) {
            "M" -> true
            "F" -> false
            else -> false
        }

        // 当前是否在房间内
        binding.inRoomLayout.visibility = if (agencyMembersBean?.inRoomStatus.equals("YES")) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the badge is off.
        binding.moreIcon.visibility = if (showBadge) View.VISIBLE else View.INVISIBLE
        binding.ageText.text = agencyMembersBean?.age
        // 在直播间
        if (agencyMembersBean?.inRoomStatus == "YES") {
            // The icon is loaded only when inRoomStatus is exactly "YES", the same test that shows
            // inRoomLayout above.
            binding.inRoomIcon.loadResourceImageNullable(R.mipmap.lantaren_list_online_member_icon)
        }

        // 处理 role 和 contractDateText 的显示
        if (role == "MASTER") {
            binding.contractDateText.visibility = View.VISIBLE
            // Cleared before the date check, so a recycled row never shows the previous member's
            // date when this member has none.
            binding.contractDateText.text = ""
            agencyMembersBean?.let {
                // With no expiration date, the text view is made visible and left empty on this
                // pass.
                if (it.contractExpirationDate != null) {
                    val formatMessage = getStringRes(R.string.lantaren_text_contract_expired)
                    // The expiration date is formatted by DateFormatter and passed as the single
                    // argument for the contract-expired string.
                    ScreenHelpers.setFormattedText(
                        arrayOf<Any?>(DateFormatter.getInstance().formatDate(it.contractExpirationDate)),
                        1, formatMessage, binding.contractDateText
                    )
                }
            }
        } else {
            // Other roles, including a null role, hide the date but keep its space.
            binding.contractDateText.visibility = View.INVISIBLE
        }
        // 显示提现提示tips
        val withdrawStyleText = binding.withdrawStyleText
        if (agencyMembersBean != null) {
            // A null or empty canSeeSalarySettleWay hides the tip; any other value shows it, and a
            // value other than "YES" or "NO" leaves the text from the previous binding.
            if (!agencyMembersBean.canSeeSalarySettleWay.isNullOrEmpty()) {
                withdrawStyleText?.visibility = View.VISIBLE
                when (agencyMembersBean.canSeeSalarySettleWay) {
                    "YES" -> {
                        withdrawStyleText?.text = if (!agencyMembersBean.salarySettleWay.isNullOrEmpty()) {
                            // Known settle ways map to their own strings; an unknown or empty
                            // salarySettleWay falls back to the not-set tip, the same text that
                            // "NO" gives.
                            when (agencyMembersBean.salarySettleWay) {
                                "SELF_COLLECT" -> getStringRes(R.string.lantaren_withdraw_salary_myself)
                                "GUILD_MASTER_COLLECT" -> getStringRes(R.string.lantaren_withdraw_salary_agency_president)
                                "AUTO_EXCHANGE_GOLD" -> getStringRes(R.string.lantaren_withdraw_salary_auto_convert_gold)
                                else -> getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                            }
                        } else {
                            getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                        }
                    }
                    "NO" -> {
                        withdrawStyleText?.text = getStringRes(R.string.lantaren_withdraw_salary_member_list_not_set_tip)
                    }
                }
            } else {
                withdrawStyleText?.visibility = View.GONE
            }
        } else {
            // A null item hides the tip as well.
            withdrawStyleText?.visibility = View.GONE
        }

        //给view添加点击事件
        viewBindingHolder.addOnClickListener(
            R.id.img_voice_room_agency_members_avatar,
            R.id.img_voice_room_agency_members_more,
            R.id.iv_gift
        )
    }
}
