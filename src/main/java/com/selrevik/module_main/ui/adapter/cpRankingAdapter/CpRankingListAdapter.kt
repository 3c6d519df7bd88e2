/*
 * Binds rows of a CP ranking list from RankItem data, showing the rank, both members' avatars and
 * names, the score, the number of days and a level icon. Each side of the pair can be hidden by
 * its own switch, and hidden sides show a placeholder avatar and a mysterious label to anyone
 * outside the pair. When the viewer is a member of the pair, the real data is shown along with
 * markers that flag which sides are hidden. inflateBinding inflates the row and binds its children
 * by hand, throwing when one is absent.
 */
package com.selrevik.module_main.ui.adapter.cpRankingAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding as ItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadCircleResourceImage
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import app.model.RankItem as CpRankingItem
import app.ui.binding.MarqueeGridBinding as CpRankingBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class CpRankingListAdapter() : BaseBindingAdapter<Any?, ItemBinding>(){
    override fun convert(holder: RecyclerViewHolder<ItemBinding>, data: Any?) {
        val binding: CpRankingBinding = (holder as ViewBindingHolder<CpRankingBinding>).binding
        // A null row is skipped, and a non-null row of any other type makes this cast throw.
        val item = data as CpRankingItem? ?: return
        // The rank is layoutPosition + 4, so the first row reads 4, the second 5, and so on.
        binding.textOne.text="${holder.layoutPosition+4}"

        // A switch counts as on for ON in any letter case; any other value leaves it off.
        val rankingMeMysterious = item.rankingListHiddenSwitch.equals("ON", ignoreCase = true)
        val cpMysterious = item.cpRankingListHiddenSwitch.equals("ON", ignoreCase = true)
        // The viewer owns the row if they are either member of the pair, so hiding never applies
        // to either member.
        val isMy = item.userIdIsSelf || item.cpUserIdIsSelf

        // dRank hides the ranked user and dCp hides the partner, each only for viewers outside the
        // pair. Example: a switch ON with isMy false gives true, so that side gets the placeholder
        // avatar and the mysterious text.
        val dRank = rankingMeMysterious && !isMy
        val dCp=cpMysterious && !isMy

        binding.imageThree.run {

            val rankUrl = item.avatar
            if (dRank) {
                loadCircleResourceImage(this, R.mipmap.mysterious_avatar_placeholder)
            } else {
                loadCircleImageWithDefault(this, rankUrl)
            }
        }
        //昵称
        binding.marqueeTwo.text = when {
            dRank -> getStringRes(R.string.lantaren_text_mysterious)
            item.nickname.isNullOrEmpty() -> "--"
            else -> item.nickname
        }

        //CP头像
        binding.imageTwo.run {

            val cpAvatarUrl = item.cpAvatar
            if (dCp) {
                loadCircleResourceImage(this, R.mipmap.mysterious_avatar_placeholder)
            } else {
                loadCircleImageWithDefault(this, cpAvatarUrl)
            }

        }
        // This mirrors the nickname rule for the partner: dCp gives the mysterious text first, and
        // then a null or empty name falls back to --.
        binding.marqueeOne.text= when{
            dCp ->
                getStringRes(R.string.lantaren_text_mysterious)

            item.cpUserNickname.isNullOrEmpty() ->
                "--"

            else ->
                item.cpUserNickname
        }
        binding.textThree.text = item.exVal
        // holder.binding is the same object as binding; cpDays is the single argument passed into
        // the day format string.
        holder.binding.textTwo.text = String.format(getStringRes(R.string.text_cp_format_day), item.cpDays)
        // The level icon path is run through resolveUrl before loading.
        binding.imageOne.loadImage(item.cpLevelIcon.resolveUrl())
        // These markers show only on the viewer's own row, when that side's switch is on and its
        // nickname is non-empty; for other viewers isMy is false, so they stay hidden.
        binding.imageFive.isVisible = rankingMeMysterious && isMy && item.nickname?.isNotEmpty()==true
        binding.imageFour.isVisible = cpMysterious && isMy && item.cpUserNickname?.isNotEmpty() == true



    }

    /**
     * Each child is looked up in a fixed order and missingId is set before every lookup, so the
     * exception names the first absent one.
     */
    override fun inflateBinding(
        group: ViewGroup,
        type: Int,
        inflater: LayoutInflater
    ): ItemBinding {
        val view = inflater.inflate(R.layout.module_main_adapter_cp_ranking, group, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.cl_cp_ranking_me_day
        // cl_cp_ranking_me_day is only checked for presence; it is not one of the binding's
        // constructor arguments.
        if (ViewBindings.findChildViewById(view, R.id.cl_cp_ranking_me_day) as ConstraintLayout? != null) {
            missingId = R.id.img_cp_me_day
            val meDayIcon = ViewBindings.findChildViewById(view, R.id.img_cp_me_day) as ImageView?
            if (meDayIcon != null) {
                missingId = R.id.img_cp_ranking_end_me
                val endAvatar = ViewBindings.findChildViewById(view, R.id.img_cp_ranking_end_me) as ImageView?
                if (endAvatar != null) {
                    missingId = R.id.img_cp_ranking_start_me
                    val startAvatar = ViewBindings.findChildViewById(view, R.id.img_cp_ranking_start_me) as ImageView?
                    if (startAvatar != null) {
                        missingId = R.id.self_mysterious_me_end
                        val endMysterious = ViewBindings.findChildViewById(view, R.id.self_mysterious_me_end) as ImageView?
                        if (endMysterious != null) {
                            missingId = R.id.self_mysterious_me_start
                            val startMysterious = ViewBindings.findChildViewById(view, R.id.self_mysterious_me_start) as ImageView?
                            if (startMysterious != null) {
                                missingId = R.id.tv_cp_ranking_me
                                val rankingText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me) as TextView?
                                if (rankingText != null) {
                                    missingId = R.id.tv_cp_ranking_me_day
                                    val dayText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_day) as TextView?
                                    if (dayText != null) {
                                        missingId = R.id.tv_cp_ranking_me_end_name
                                        val endName = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_end_name) as MarqueeTextView?
                                        if (endName != null) {
                                            missingId = R.id.tv_cp_ranking_me_number
                                            val numberText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_number) as TextView?
                                            if (numberText != null) {
                                                missingId = R.id.tv_cp_ranking_me_start_name
                                                val startName = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_start_name) as MarqueeTextView?
                                                if (startName != null) {
                                                    // The arguments are positional after the root, so
                                                    // their order must match the binding's constructor;
                                                    // the root cast throws ClassCastException if the
                                                    // layout's top element is not a ConstraintLayout.
                                                    return CpRankingBinding(
                                                        view as ConstraintLayout, meDayIcon, endAvatar, startAvatar,
                                                        endMysterious, startMysterious, rankingText, dayText,
                                                        endName, numberText, startName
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
        // This point is reached only after some lookup returned null, and missingId holds that
        // lookup's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
