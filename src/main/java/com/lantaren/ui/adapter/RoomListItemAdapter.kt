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
import kotlin.reflect.abbotzda_2
import app.model.RankListByRoomResponse

/**
 * Ranking list: position 0 is a header holding ranks 1 to 3. It is followed either by one
 * empty-state row or by one row per rank from 4 upward.
 */
class RoomListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据
     */
    val data: ArrayList<RankListByRoomResponse.RoomInfoVO> by lazy {
        ArrayList()
    }

    /**
     * Refreshed on every header bind. Holding it weakly lets the header be reached later without
     * keeping a detached holder alive.
     */
    var headerHolder = WeakReference<HeaderViewHolder>(null)

    //标题、展示 两个的项情况
    override fun getItemCount(): Int {
        // Up to 3 entries give header plus empty row, so the count is 2. Beyond that it is header
        // plus (size - 3) rows, e.g. size 10 gives 8 items.
        return if (data.size - 1 <= 2) 2 else data.size - 2
    }

    /**
     * 0 = header, 1 = empty row (all entries fit in the header), 2 = ranked row. These values must
     * match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else if (data.size <= 3) 1
        else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lantaren_fragment_rank_by_room_heander_item, parent, false)
                // 记录当前查找的视图 ID，缺失时用于报错
                var missingId = R.id.first_iv_avatar
                // missingId is set before each lookup, so the exception names the first view not
                // found. Views fetched without a val are unused but still required in the layout.
                val binding = run {
                    val firstAvatar = abbotzda_2.abhnrvbj(R.id.first_iv_avatar, view) as ImageView? ?: return@run null
                    missingId = R.id.first_layout
                    abbotzda_2.abhnrvbj(R.id.first_layout, view) as ConstraintLayout? ?: return@run null
                    missingId = R.id.first_name
                    val firstName = abbotzda_2.abhnrvbj(R.id.first_name, view) as GradientMarqueeVerticalTextView?
                        ?: return@run null
                    missingId = R.id.first_num
                    val firstNum = abbotzda_2.abhnrvbj(R.id.first_num, view) as MarqueeTextView? ?: return@run null
                    missingId = R.id.first_top_background
                    abbotzda_2.abhnrvbj(R.id.first_top_background, view) as ImageView? ?: return@run null
                    missingId = R.id.ll_rank_charm_top_count_down
                    val countDownLayout = abbotzda_2.abhnrvbj(R.id.ll_rank_charm_top_count_down, view) as RankCountDownLinearLayout?
                        ?: return@run null
                    missingId = R.id.ranking_line
                    abbotzda_2.abhnrvbj(R.id.ranking_line, view) as ImageView? ?: return@run null
                    missingId = R.id.second_iv_avatar
                    val secondAvatar = abbotzda_2.abhnrvbj(R.id.second_iv_avatar, view) as ImageView? ?: return@run null
                    missingId = R.id.second_layout
                    abbotzda_2.abhnrvbj(R.id.second_layout, view) as ConstraintLayout? ?: return@run null
                    missingId = R.id.second_name
                    val secondName = abbotzda_2.abhnrvbj(R.id.second_name, view) as GradientMarqueeVerticalTextView?
                        ?: return@run null
                    missingId = R.id.second_num
                    val secondNum = abbotzda_2.abhnrvbj(R.id.second_num, view) as MarqueeTextView? ?: return@run null
                    missingId = R.id.second_top_background
                    abbotzda_2.abhnrvbj(R.id.second_top_background, view) as ImageView? ?: return@run null
                    missingId = R.id.third_iv_avatar
                    val thirdAvatar = abbotzda_2.abhnrvbj(R.id.third_iv_avatar, view) as ImageView? ?: return@run null
                    missingId = R.id.third_layout
                    abbotzda_2.abhnrvbj(R.id.third_layout, view) as ConstraintLayout? ?: return@run null
                    missingId = R.id.third_name
                    val thirdName = abbotzda_2.abhnrvbj(R.id.third_name, view) as GradientMarqueeVerticalTextView?
                        ?: return@run null
                    missingId = R.id.third_num
                    val thirdNum = abbotzda_2.abhnrvbj(R.id.third_num, view) as MarqueeTextView? ?: return@run null
                    missingId = R.id.third_top_background
                    abbotzda_2.abhnrvbj(R.id.third_top_background, view) as ImageView? ?: return@run null
                    // The inflated root must be a ConstraintLayout, otherwise this cast throws.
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
                val binding = run {
                    abbotzda_2.abhnrvbj(R.id.iv_empty, view) as ImageView? ?: return@run null
                    missingId = R.id.tv_empty
                    abbotzda_2.abhnrvbj(R.id.tv_empty, view) as TextView? ?: return@run null
                    // Only the presence of both views is checked; neither is kept or bound later.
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
                    // Looked up as a plain View, so any view type with this ID is accepted.
                    val background: View = abbotzda_2.abhnrvbj(R.id.background, view) ?: return@run null
                    missingId = R.id.imgMineAvatar
                    val mineAvatar = abbotzda_2.abhnrvbj(R.id.imgMineAvatar, view) as ImageView? ?: return@run null
                    missingId = R.id.tvMine
                    val mineText = abbotzda_2.abhnrvbj(R.id.tvMine, view) as TextView? ?: return@run null
                    missingId = R.id.tvMineGold
                    val mineGold = abbotzda_2.abhnrvbj(R.id.tvMineGold, view) as MarqueeTextView? ?: return@run null
                    missingId = R.id.tvMineName
                    val mineName = abbotzda_2.abhnrvbj(R.id.tvMineName, view) as MarqueeTextView? ?: return@run null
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


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The same drawable fills both image slots of every rounded-image load below.
        val defaultImage: Int = R.mipmap.icon_default_round
        when (holder) {
            is HeaderViewHolder -> {
                // Replaced each time position 0 is bound, so it always points at the latest header
                // holder.
                headerHolder = WeakReference<HeaderViewHolder>(holder)
                val binding = holder.binding

                // Podium slots are chosen by rank value, not list order, so data may arrive
                // unsorted. On a duplicate rank the first match wins; a null rank never matches.
                val roomRankTop1 = data.firstOrNull {
                    it.rank?.toInt() == 1
                }

                // With no rank-1 entry the placeholder is shown and the texts are blanked, so a
                // recycled header keeps no earlier room.
                if (roomRankTop1 == null) {
                    binding.iconImage.setImageResource(R.mipmap.icon_ranking_placeholder_rectangle_top1)
                    binding.firstNameText.text = ""
                    binding.firstMarqueeText.text = ""
                } else {
                    binding.iconImage.loadRoundedImageWithPlaceholder(
                        roomRankTop1.cover, 2f, defaultImage, defaultImage
                    )
                    binding.firstNameText.text = roomRankTop1.name
                    // The same two-colour gradient is applied to all three podium names.
                    binding.firstNameText.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    binding.firstNameText.setShowGradient(true)
                    binding.firstMarqueeText.text = roomRankTop1.goldValue
                }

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
                // Row position p shows rank p + 3, e.g. position 1 shows rank 4. If no entry has
                // that rank the method returns and the row's views are not changed.
                val item = (data.firstOrNull { it.rank?.toInt() == position + 3 }) ?: return
                val binding = holder.binding
                binding.labelText.text = item.rank
                binding.subtitleMarquee.text = item.name
                binding.titleMarquee.text = item.goldValue
                binding.iconImage.loadRoundedImageWithPlaceholder(
                    item.cover, 2f, defaultImage, defaultImage
                )
            }
        }
    }

    class HeaderViewHolder(val binding: VoiceroomFragmentRankByRoomHeanderItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    class MineViewHolder(val binding: MarqueeRowBinding2) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Keeps no binding; onBindViewHolder has no branch for this holder.
     */
    class EmptyViewHolder(binding: EmptyItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
