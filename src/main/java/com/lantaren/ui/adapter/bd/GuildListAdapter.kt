/*
 * Binds guild entries into list rows and reports whole-row taps. inflateBinding inflates
 * item_guild_info and walks its required children in a fixed order. It throws with the name of the
 * first one missing, or else returns a GuildItemBinding. convert casts each item to GuildInfo and
 * fills name, id, icon, counts, diamond figures, bonus expiry and joined days, with fallbacks for
 * null fields. It then installs a click listener that sends taps to the holder's onActionListener
 * with ACTION_LOCATION_ITEM and the bound item, so callers react by setting that listener.
 */
package com.lantaren.ui.adapter.bd

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.GuildItemBinding
import androidx.viewbinding.ViewBinding
import util.ToStringHelper
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.blankj.utilcode.util.Utils
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.GuildInfo
import java.text.NumberFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings

class GuildListAdapter : BaseBindingAdapter<Any?, ViewBinding>() {
    private val number = NumberFormat.getNumberInstance(Locale.US)

    companion object {
        /** The action reported when a whole row is tapped. */
        const val ACTION_LOCATION_ITEM = 0
    }

    /**
     * Walks all fifteen required children in order. The first missing one is reported by resource
     * name in a NullPointerException. The four lantarenTextview ids only have to exist and are
     * not kept in the binding. The checks must stay in the same order as the missingId
     * assignments, or the message names the wrong view.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_guild_info, parent, false)
        // Id of the required child view checked last, reported when it is missing
        var missingId = R.id.divider
        val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.iv_guild_icon
            val guildIcon = ViewBindings.findChildViewById(view, R.id.iv_guild_icon) as ImageView?
            if (guildIcon != null) {
                missingId = R.id.tv_bonus_expiration
                val bonusExpiration = ViewBindings.findChildViewById(view, R.id.tv_bonus_expiration) as TextView?
                if (bonusExpiration != null) {
                    missingId = R.id.tv_guild_id
                    val guildId = ViewBindings.findChildViewById(view, R.id.tv_guild_id) as TextView?
                    if (guildId != null) {
                        missingId = R.id.tv_guild_name
                        val guildName = ViewBindings.findChildViewById(view, R.id.tv_guild_name) as MarqueeTextView?
                        if (guildName != null) {
                            missingId = R.id.tv_joined_days
                            val joinedDays = ViewBindings.findChildViewById(view, R.id.tv_joined_days) as TextView?
                            if (joinedDays != null) {
                                missingId = R.id.tv_member_count
                                val memberCount = ViewBindings.findChildViewById(view, R.id.tv_member_count) as TextView?
                                if (memberCount != null) {
                                    missingId = R.id.tv_monthly_diamond_income
                                    val monthlyDiamondIncome =
                                        ViewBindings.findChildViewById(view, R.id.tv_monthly_diamond_income) as TextView?
                                    if (monthlyDiamondIncome != null) {
                                        missingId = R.id.tv_monthly_diamond_target
                                        val monthlyDiamondTarget =
                                            ViewBindings.findChildViewById(view, R.id.tv_monthly_diamond_target) as TextView?
                                        if (monthlyDiamondTarget != null) {
                                            missingId = R.id.lantarenTextview11
                                            if ((ViewBindings.findChildViewById(view, R.id.lantarenTextview11) as TextView?) != null) {
                                                missingId = R.id.lantarenTextview12
                                                if ((ViewBindings.findChildViewById(view, R.id.lantarenTextview12) as TextView?) != null) {
                                                    missingId = R.id.lantarenTextview14
                                                    if ((ViewBindings.findChildViewById(view, R.id.lantarenTextview14) as TextView?) != null) {
                                                        missingId = R.id.lantarenTextview9
                                                        if ((ViewBindings.findChildViewById(view, R.id.lantarenTextview9) as TextView?) != null) {
                                                            // The three plain views found from here on are kept
                                                            // and passed to the binding after the text views.
                                                            missingId = R.id.lantarenView6
                                                            val view6: View? = ViewBindings.findChildViewById(view, R.id.lantarenView6)
                                                            if (view6 != null) {
                                                                missingId = R.id.lantarenView7
                                                                val view7: View? = ViewBindings.findChildViewById(view, R.id.lantarenView7)
                                                                if (view7 != null) {
                                                                    missingId = R.id.lantarenView8
                                                                    val view8: View? = ViewBindings.findChildViewById(view, R.id.lantarenView8)
                                                                    if (view8 != null) {
                                                                        // Arguments are positional and must follow the
                                                                        // GuildItemBinding constructor order; the root cast
                                                                        // requires a ConstraintLayout root.
                                                                        return GuildItemBinding(
                                                                            view as ConstraintLayout,
                                                                            divider, guildIcon, bonusExpiration, guildId,
                                                                            guildName, joinedDays, memberCount,
                                                                            monthlyDiamondIncome, monthlyDiamondTarget,
                                                                            view6, view7, view8
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns package:type/name for the first id not found, and that name goes
        // into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Any?) {
        // The adapter is typed Any?, but every item bound here must be a non-null GuildInfo.
        // Anything else makes this cast throw before the row is filled.
        val rawItem = item as GuildInfo
        val binding = (viewHolder as ViewBindingHolder).binding as GuildItemBinding

        binding.apply {
            // A null name falls back to the unknown-agency string.
            marqueeText.text = rawItem.name ?: getStringRes(R.string.lantaren_unknown_agency)
            // A null guildId is passed to the prefix helper as 0.
            levelText.text = ToStringHelper.withPrefix(rawItem.guildId ?: 0, "ID: ")

            // The cover value is passed as it is, null included.
            loadDefaultCircleImage(iconImage, rawItem.cover)

            // Each count field falls back to "0" when null. memberNum goes through toString, while
            // the diamond income and target strings are used as given.
            countText.text = rawItem.memberNum?.toString() ?: "0"
            scoreText.text = rawItem.monthlyDiamondIncome ?: "0"
            rankText.text = rawItem.monthlyDiamondTarget ?: "0"
            // Starts empty so that a missing bonus_expiration_time resource, caught below, leaves
            // the text blank instead of failing the whole bind. The expiry date is the only format
            // argument.
            var expirationText = ""
            try {
                expirationText = Utils.getApp().getString(
                    R.string.bonus_expiration_time,
                    rawItem.bdBonusExpireDate
                )
            } catch (e: Resources.NotFoundException) {
                // A missing string resource leaves the text empty
            }
            nameText.text = expirationText
            priceText.text = rawItem.joinedDays?.toString() ?: "0"

            // Set on every bind, which replaces the recycled root's previous listener. The lambda
            // captures this item, so a tap reports the row's current data, with 0 as the third
            // argument.
            root.setOnClickListener {
                // The safe call means a tap does nothing while no listener is set on the holder.
                viewHolder.onActionListener?.onRecyclerViewAction(
                    viewHolder,
                    ACTION_LOCATION_ITEM, 0, item
                )
            }
        }
    }
}
