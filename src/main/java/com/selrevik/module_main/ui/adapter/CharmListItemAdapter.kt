/*
 * Builds a ranking list whose first row is a podium header for ranks 1 to 3, followed either by
 * one empty-state row or by one plain row per rank from 4 upward. The caller fills data and then
 * notifies the adapter; entries are found by their rankIndex, not by their place in the list.
 * getItemCount and getItemViewType both derive the layout from data.size alone, so they agree on
 * when the empty row appears. Every bind applies the same masking rule: a hidden entry that is not
 * the viewer's own shows a generic name and avatar, while the viewer's own hidden entry shows real
 * details plus a marker.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.RichListBean
import app.ui.binding.CharmListItemBinding
import app.ui.binding.EmptyRankingBinding
import app.ui.binding.RankingHeaderBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import java.lang.ref.WeakReference

/**
 * Adapter position 0 is always the header; later positions map to ranks by adding 3, so position 1
 * shows rank 4.
 */
class CharmListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled and changed only by outside code. Rows look up each rank with find, so ranks 4 and up
     * must be contiguous with no gaps for every row to find its entry.
     */
    val data: ArrayList<RichListBean> by lazy { arrayListOf() }

    /**
     * Points at the most recently bound header without keeping it alive after RecyclerView drops
     * it; it stays empty until a header is bound.
     */
    var topHolderRef: WeakReference<TopRankViewHolder> = WeakReference(null)

    /**
     * With 3 or fewer entries, all of them fit in the header, so position 1 gets the empty-state
     * type 1 instead of a row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 0
        return if (data.size <= 3) 1 else 2
    }

    /**
     * Returns 2 (header plus empty row) for 0 to 3 entries, including an empty list. Otherwise it
     * returns header plus size-3 rows, which is size-2; for example, 10 entries give 8 items.
     */
    override fun getItemCount(): Int {
        if (data.size-1 <= 2) return 2
        return data.size-2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopRankViewHolder) {
            val vh = holder
            // Replaced on every header bind, so outside code always reaches the latest bound
            // header.
            topHolderRef = WeakReference(vh)
            // When rank 1 is missing, the slot falls back to its rank-specific placeholder image
            // and blank text. This also clears anything left from an earlier bind.
            val item1 = data.find { it.rankIndex == 1 }
            val b = vh.binding
            if (item1 == null) {
                ViewUtils.setGone(b.firstSelfMysterious, false)
                b.firstAvatar.setImageResource(R.mipmap.icon_ranking_placeholder_top1)
                b.firstName.text = ""
                b.firstNum.text = ""
            } else {
                val colors = listOf("#CCFFFDF0", "#CCFFE77D") // 默认渐变
                // Destructures a pair that always has showGradient true, so the name gradient is
                // enabled whenever an entry exists.
                val (colors1, showGradient) = colors to true
                b.firstName.setGradientColor(colors1)
                b.firstName.setShowGradient(showGradient)
                b.firstNum.text = item1.diamondValue
                // The hidden flag counts only when the text is "ON", compared without regard to
                // case. Any other value, such as "off", shows the entry normally.
                val isMysterious = item1.rankingListHiddenSwitch.equals("ON",true)
                b.firstName.text = if (isMysterious && !item1.isSelf) b.root.context.getString(R.string.lantaren_text_mysterious) else item1.nickname
                // Of the four self/hidden combinations, only one differs from the others. Another
                // user's hidden entry gets the mysterious placeholder avatar instead of a loaded
                // image. The self marker is shown only for the viewer's own hidden entry.
                when {
                    item1.isSelf && isMysterious -> {
                        loadCircleImageWithDefault(b.firstAvatar, item1.avatar)
                        ViewUtils.setGone(b.firstSelfMysterious, true)
                    }
                    item1.isSelf && !isMysterious -> {
                        loadCircleImageWithDefault(b.firstAvatar, item1.avatar)
                        ViewUtils.setGone(b.firstSelfMysterious, false)
                    }
                    !item1.isSelf && isMysterious -> {
                        b.firstAvatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                        ViewUtils.setGone(b.firstSelfMysterious, false)
                    }
                    else -> {
                        loadCircleImageWithDefault(b.firstAvatar, item1.avatar)
                        ViewUtils.setGone(b.firstSelfMysterious, false)
                    }
                }
            }
            // Rank 2 follows exactly the same rules as rank 1, using its own placeholder image and
            // second* views.
            val item2 = data.find { it.rankIndex == 2 }
            if (item2 == null) {
                ViewUtils.setGone(b.secondSelfMysterious, false)
                b.secondAvatar.setImageResource(R.mipmap.icon_ranking_placeholder_top2)
                b.secondName.text = ""
                b.secondNum.text = ""
            } else {
                val colors = listOf("#CCFFFDF0", "#CCFFE77D") // 默认渐变
                val (colors2, showGradient) = colors to true
                b.secondName.setGradientColor(colors2)
                b.secondName.setShowGradient(showGradient)
                b.secondNum.text = item2.diamondValue
                val isMysterious = item2.rankingListHiddenSwitch.equals("ON",true)
                b.secondName.text = if (isMysterious && !item2.isSelf) b.root.context.getString(R.string.lantaren_text_mysterious) else item2.nickname
                when {
                    item2.isSelf && isMysterious -> {
                        loadCircleImageWithDefault(b.secondAvatar, item2.avatar)
                        ViewUtils.setGone(b.secondSelfMysterious, true)
                    }
                    item2.isSelf && !isMysterious -> {
                        loadCircleImageWithDefault(b.secondAvatar, item2.avatar)
                        ViewUtils.setGone(b.secondSelfMysterious, false)
                    }
                    !item2.isSelf && isMysterious -> {
                        b.secondAvatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                        ViewUtils.setGone(b.secondSelfMysterious, false)
                    }
                    else -> {
                        loadCircleImageWithDefault(b.secondAvatar, item2.avatar)
                        ViewUtils.setGone(b.secondSelfMysterious, false)
                    }
                }
            }
            // Rank 3 follows the same rules again, with the third* views.
            val item3 = data.find { it.rankIndex == 3 }
            if (item3 == null) {
                ViewUtils.setGone(b.thirdSelfMysterious, false)
                b.thirdAvatar.setImageResource(R.mipmap.icon_ranking_placeholder_top3)
                b.thirdName.text = ""
                b.thirdNum.text = ""
            } else {
                val colors = listOf("#CCFFFDF0", "#CCFFE77D") // 默认渐变
                val (colors3, showGradient) = colors to true
                b.thirdName.setGradientColor(colors3)
                b.thirdName.setShowGradient(showGradient)
                b.thirdNum.text = item3.diamondValue
                val isMysterious = item3.rankingListHiddenSwitch.equals("ON",true)
                b.thirdName.text = if (isMysterious && !item3.isSelf) b.root.context.getString(R.string.lantaren_text_mysterious) else item3.nickname
                when {
                    item3.isSelf && isMysterious -> {
                        loadCircleImageWithDefault(b.thirdAvatar, item3.avatar)
                        ViewUtils.setGone(b.thirdSelfMysterious, true)
                    }
                    item3.isSelf && !isMysterious -> {
                        loadCircleImageWithDefault(b.thirdAvatar, item3.avatar)
                        ViewUtils.setGone(b.thirdSelfMysterious, false)
                    }
                    !item3.isSelf && isMysterious -> {
                        b.thirdAvatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                        ViewUtils.setGone(b.thirdSelfMysterious, false)
                    }
                    else -> {
                        loadCircleImageWithDefault(b.thirdAvatar, item3.avatar)
                        ViewUtils.setGone(b.thirdSelfMysterious, false)
                    }
                }
            }
        } else if (holder is CharmRowViewHolder) {
            val vh = holder
            // Rows start at adapter position 1, so adding 3 gives the rank. For example, position
            // 1 looks up rank 4 and position 5 looks up rank 8.
            val item = data.find { it.rankIndex == position+3 }
            // When no entry matches, the method returns here and leaves the row's views exactly as
            // the previous bind set them.
            if (item == null) return
            val isMysterious = item.rankingListHiddenSwitch.equals("ON",true)
            // Uses the same masking rule as the header. The mysterious label here is read from the
            // application context rather than the view's context.
            vh.binding.mineNameText.text = if (isMysterious && !item.isSelf)  BaseApplication.mContext.getString(R.string.lantaren_text_mysterious) else item.nickname
            vh.binding.mineGoldText.text = item.diamondValue
            // The row prints its rank number itself, because the header shows ranks 1 to 3 by slot
            // position instead.
            vh.binding.mineText.text  = item.rankIndex.toString()
            when {
                item.isSelf && isMysterious -> {
                    loadCircleImageWithDefault(vh.binding.avatar, item.avatar)
                    ViewUtils.setGone(vh.binding.mysteriousImage, true)
                }
                item.isSelf && !isMysterious -> {
                    loadCircleImageWithDefault(vh.binding.avatar, item.avatar)
                    ViewUtils.setGone(vh.binding.mysteriousImage, false)
                }
                !item.isSelf && isMysterious -> {
                    vh.binding.avatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                    ViewUtils.setGone(vh.binding.mysteriousImage, false)
                }
                else -> {
                    loadCircleImageWithDefault(vh.binding.avatar, item.avatar)
                    ViewUtils.setGone(vh.binding.mysteriousImage, false)
                }
            }
        }
    }

    /**
     * View types 0 and 1 come from getItemViewType; every other value, which in practice is 2,
     * creates a ranking row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0-> TopRankViewHolder(RankingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent))
            1 -> EmptyViewHolder(
                EmptyRankingBinding.inflate(LayoutInflater.from(parent.context), parent))
            else-> CharmRowViewHolder(CharmListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }


    /**
     * Holds the header binding that onBindViewHolder fills for ranks 1 to 3.
     */
    class TopRankViewHolder(val binding: RankingHeaderBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Holds the binding for one rank-4-or-later row.
     */
    class CharmRowViewHolder(val binding: CharmListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Never bound with data; it only shows the empty-state layout.
     */
    class EmptyViewHolder(binding: EmptyRankingBinding) : RecyclerView.ViewHolder(binding.root)
}
