/*
 * Drives a room ranking list in a RecyclerView from one shared list of RoomInfoVO entries, which
 * callers fill through data and then notify. Position 0 is always a header showing ranks 1 to 3.
 * When the list holds at most three entries, the only other row is an empty-state view; otherwise
 * each further row shows one entry ranked 4 and up. Every row finds its entry by the rank value it
 * carries rather than by list index, so entries may sit in any order. onCreateViewHolder inflates
 * the views and checks their required children by hand, and onBindViewHolder fills them.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyRankingBinding as EmptyItemBinding
import app.lantaren.binding.MarqueeRowBinding2
import app.lantaren.binding.LantaRenRankBinding as VoiceroomFragmentRankByRoomHeanderItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.RankCountDownLinearLayout
import java.lang.ref.WeakReference
import androidx.viewbinding.ViewBindings
import app.model.RankListByRoomResponse

class RoomListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据
     */
    val data: ArrayList<RankListByRoomResponse.RoomInfoVO> by lazy {
        // Created on first access; nothing in this adapter adds to or removes from it, so whoever
        // fills it must also trigger the notify calls.
        ArrayList()
    }

    /**
     * Starts empty and points at the most recently bound header holder; being weak, it does not
     * keep that holder's views alive once the list lets them go.
     */
    var headerHolder = WeakReference<HeaderViewHolder>(null)

    //标题、展示 两个的项情况
    override fun getItemCount(): Int {
        // Counts the header plus either one empty row or one row per entry past the top three.
        // With 10 entries, 10 - 1 > 2, so there are 8 rows: the header and ranks 4 to 10. With 0
        // to 3 entries (0 gives -1 <= 2), the count is 2: the header and the empty view.
        return if (data.size - 1 <= 2) 2 else data.size - 2
    }

    /**
     * Type 0 is the header, 1 the empty row and 2 a ranked row; the empty/ranked choice uses the
     * same three-entry threshold as getItemCount, so the two always agree.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else if (data.size <= 3) 1
        else 2
    }

    /**
     * Inflates the layout for the type and builds its binding by hand from the required children;
     * any type other than 0 or 1 gets the ranked-row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lantaren_fragment_rank_by_room_heander_item, parent, false)
                // 记录当前查找的视图 ID，缺失时用于报错
                var missingId = R.id.first_iv_avatar
                // Each step first records its ID in missingId, then leaves run with null if that
                // view is absent, so the elvis below throws naming exactly the ID that failed.
                // Lookups whose result is dropped only prove the view exists; the binding gets the
                // root, the avatar, name and number of all three places, and the countdown layout.
                val binding = run {
                    val firstAvatar = ViewBindings.findChildViewById(view, R.id.first_iv_avatar) as ImageView? ?: return@run null
                    missingId = R.id.first_layout
                    ViewBindings.findChildViewById(view, R.id.first_layout) as ConstraintLayout? ?: return@run null
                    missingId = R.id.first_name
                    val firstName = ViewBindings.findChildViewById(view, R.id.first_name) as GradientMarqueeVerticalTextView?
                        ?: return@run null
                    missingId = R.id.first_num
                    val firstNum = ViewBindings.findChildViewById(view, R.id.first_num) as MarqueeTextView? ?: return@run null
                    missingId = R.id.first_top_background
                    ViewBindings.findChildViewById(view, R.id.first_top_background) as ImageView? ?: return@run null
                    missingId = R.id.ll_rank_charm_top_count_down
                    val countDownLayout = ViewBindings.findChildViewById(view, R.id.ll_rank_charm_top_count_down) as RankCountDownLinearLayout?
                        ?: return@run null
                    missingId = R.id.ranking_line
                    ViewBindings.findChildViewById(view, R.id.ranking_line) as ImageView? ?: return@run null
                    missingId = R.id.second_iv_avatar
                    val secondAvatar = ViewBindings.findChildViewById(view, R.id.second_iv_avatar) as ImageView? ?: return@run null
                    missingId = R.id.second_layout
                    ViewBindings.findChildViewById(view, R.id.second_layout) as ConstraintLayout? ?: return@run null
                    missingId = R.id.second_name
                    val secondName = ViewBindings.findChildViewById(view, R.id.second_name) as GradientMarqueeVerticalTextView?
                        ?: return@run null
                    missingId = R.id.second_num
                    val secondNum = ViewBindings.findChildViewById(view, R.id.second_num) as MarqueeTextView? ?: return@run null
                    missingId = R.id.second_top_background
                    ViewBindings.findChildViewById(view, R.id.second_top_background) as ImageView? ?: return@run null
                    missingId = R.id.third_iv_avatar
                    val thirdAvatar = ViewBindings.findChildViewById(view, R.id.third_iv_avatar) as ImageView? ?: return@run null
                    missingId = R.id.third_layout
                    ViewBindings.findChildViewById(view, R.id.third_layout) as ConstraintLayout? ?: return@run null
                    missingId = R.id.third_name
                    val thirdName = ViewBindings.findChildViewById(view, R.id.third_name) as GradientMarqueeVerticalTextView?
                        ?: return@run null
                    missingId = R.id.third_num
                    val thirdNum = ViewBindings.findChildViewById(view, R.id.third_num) as MarqueeTextView? ?: return@run null
                    missingId = R.id.third_top_background
                    ViewBindings.findChildViewById(view, R.id.third_top_background) as ImageView? ?: return@run null
                    VoiceroomFragmentRankByRoomHeanderItemBinding(
                        view as ConstraintLayout,
                        firstAvatar, firstName, firstNum, countDownLayout,
                        secondAvatar, secondName, secondNum,
                        thirdAvatar, thirdName, thirdNum
                    )
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                HeaderViewHolder(binding)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lantaren_fragment_rank_by_room_empty_item, parent, false)
                var missingId = R.id.iv_empty
                // Both children are only checked for presence; the binding wraps just the root.
                val binding = run {
                    ViewBindings.findChildViewById(view, R.id.iv_empty) as ImageView? ?: return@run null
                    missingId = R.id.tv_empty
                    ViewBindings.findChildViewById(view, R.id.tv_empty) as TextView? ?: return@run null
                    EmptyItemBinding(view as ConstraintLayout)
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                EmptyViewHolder(binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lantaren_fragment_rank_by_room_list_item, parent, false)
                var missingId = R.id.background
                val binding = run {
                    // Taken as a plain View, so any widget type with this ID passes; the other
                    // four children must match their cast types.
                    val background: View = ViewBindings.findChildViewById(view, R.id.background) ?: return@run null
                    missingId = R.id.imgMineAvatar
                    val mineAvatar = ViewBindings.findChildViewById(view, R.id.imgMineAvatar) as ImageView? ?: return@run null
                    missingId = R.id.tvMine
                    val mineText = ViewBindings.findChildViewById(view, R.id.tvMine) as TextView? ?: return@run null
                    missingId = R.id.tvMineGold
                    val mineGold = ViewBindings.findChildViewById(view, R.id.tvMineGold) as MarqueeTextView? ?: return@run null
                    missingId = R.id.tvMineName
                    val mineName = ViewBindings.findChildViewById(view, R.id.tvMineName) as MarqueeTextView? ?: return@run null
                    MarqueeRowBinding2(
                        view as ConstraintLayout,
                        background,
                        mineAvatar,
                        mineText,
                        mineGold,
                        mineName
                    )
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                MineViewHolder(binding)
            }
        }
    }


    /**
     * The header reads the top three entries on every bind, and a ranked row reads the entry whose
     * rank is its position plus 3; the empty row has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passed as both trailing arguments of every image load below.
        val defaultImage: Int = R.mipmap.icon_default_round
        when (holder) {
            is HeaderViewHolder -> {
                // Replaced on every header bind, so it tracks the latest header holder rather than
                // the first.
                headerHolder = WeakReference<HeaderViewHolder>(holder)
                val binding = holder.binding

                // Matches rank 1 by value; a null rank never matches, and if several entries share
                // rank 1 the first in list order wins.
                val roomRankTop1 = data.firstOrNull {
                    it.rank?.toInt() == 1
                }

                // Without a rank-1 entry the slot gets its placeholder art and empty texts, so a
                // reused header shows nothing from an earlier bind.
                if (roomRankTop1 == null) {
                    binding.iconImage.setImageResource(R.mipmap.icon_ranking_placeholder_rectangle_top1)
                    binding.firstNameText.text = ""
                    binding.firstMarqueeText.text = ""
                } else {
                    binding.iconImage.loadRoundedImageWithPlaceholder(
                        roomRankTop1.cover, 2f, defaultImage, defaultImage
                    )
                    binding.firstNameText.text = roomRankTop1.name
                    // The gradient is set on every bind with a populated slot; the placeholder
                    // branch above does not change it.
                    binding.firstNameText.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    binding.firstNameText.setShowGradient(true)
                    binding.firstMarqueeText.text = roomRankTop1.goldValue
                }

                // Same steps as rank 1, with the second-place placeholder.
                val roomRankTop2 = data.firstOrNull {
                    it.rank?.toInt() == 2
                }

                if (roomRankTop2 == null) {
                    binding.secondIconImage.setImageResource(R.mipmap.icon_ranking_placeholder_rectangle_top2)
                    binding.secondNameText.text = ""
                    binding.secondMarqueeText.text = ""
                } else {
                    binding.secondIconImage.loadRoundedImageWithPlaceholder(
                        roomRankTop2.cover, 2f, defaultImage, defaultImage
                    )
                    binding.secondNameText.text = roomRankTop2.name
                    binding.secondNameText.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    binding.secondNameText.setShowGradient(true)
                    binding.secondMarqueeText.text = roomRankTop2.goldValue
                }

                // Same steps as rank 1, with the third-place placeholder.
                val roomRankTop3 = data.firstOrNull {
                    it.rank?.toInt() == 3
                }

                if (roomRankTop3 == null) {
                    binding.thirdIconImage.setImageResource(R.mipmap.icon_ranking_placeholder_rectangle_top3)
                    binding.thirdNameText.text = ""
                    binding.thirdMarqueeText.text = ""
                } else {
                    binding.thirdIconImage.loadRoundedImageWithPlaceholder(
                        roomRankTop3.cover, 2f, defaultImage, defaultImage
                    )
                    binding.thirdNameText.text = roomRankTop3.name
                    binding.thirdNameText.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    binding.thirdNameText.setShowGradient(true)
                    binding.thirdMarqueeText.text = roomRankTop3.goldValue
                }
            }

            is MineViewHolder -> {
                // Row 1 shows rank 4, row 2 rank 5, and so on. If no entry carries that rank, the
                // method returns without touching the row's views.
                val item = (data.firstOrNull { it.rank?.toInt() == position + 3 }) ?: return
                val binding = holder.binding
                // The rank is shown as the entry stores it.
                binding.labelText.text = item.rank
                binding.subtitleMarquee.text = item.name
                binding.titleMarquee.text = item.goldValue
                binding.iconImage.loadRoundedImageWithPlaceholder(
                    item.cover, 2f, defaultImage, defaultImage
                )
            }
        }
    }

    /**
     * Exposes the binding so onBindViewHolder can reach the header's views.
     */
    class HeaderViewHolder(val binding: VoiceroomFragmentRankByRoomHeanderItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    class MineViewHolder(val binding: MarqueeRowBinding2) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Uses the binding only for its root; the holder keeps no reference to it.
     */
    class EmptyViewHolder(binding: EmptyItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
