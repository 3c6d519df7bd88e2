/*
 * Shows a ranking in a RecyclerView with three row kinds. Position 0 is always a header for ranks
 * 1 to 3. The remaining rows are either one empty-state row, when data holds three or fewer
 * entries, or one row per rank from 4 on. Every row finds its entry by rankIndex rather than by
 * list index, so data need not be sorted, and getItemCount and getItemViewType both branch on
 * data.size and must stay in step. For each entry, rankingListHiddenSwitch and isSelf together
 * choose between the real or mysterious name and avatar, and decide what setGone receives for the
 * self marker.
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
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import java.lang.ref.WeakReference

class WealthListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Filled by callers. This class never modifies it, and it reads size and rankIndex on every
     * count and bind.
     */
    val data: ArrayList<RichListBean> by lazy {
        ArrayList()
    }

    // One header row for the top three, then one row per rank from 4 on, or a single empty row
    override fun getItemCount(): Int {
        // With 0 to 3 entries the count is 2: the header plus the empty row. With 7 entries it is
        // 5: the header plus ranks 4 to 7 at positions 1 to 4.
        return if (data.size - 1 <= 2) 2 else data.size - 2
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return ITEM_HEADER
        // Three entries or fewer matches the count of 2 above, so position 1 becomes the empty
        // row.
        return if (data.size <= 3) {
            ITEM_EMPTY
        } else {
            ITEM_ID
        }
    }

    /**
     * Weak, so the adapter does not keep a detached header view alive. It points at the header
     * holder bound most recently, or holds null before the first bind.
     */
    var topHolderRef = WeakReference<TopThreeViewHolder>(null)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopThreeViewHolder) {
            topHolderRef = WeakReference<TopThreeViewHolder>(holder)
            // If no entry has rankIndex 1, the slot shows the rank-1 placeholder image with empty
            // name and value text.
            val listData1 = data.firstOrNull { it.rankIndex == 1 }
            if (listData1 == null) {
                holder.binding.run {
                    setGone(firstSelfMysterious, false)
                    firstAvatar.setImageResource(R.mipmap.icon_ranking_placeholder_top1)
                    firstName.text = ""
                    firstNum.text = ""
                }
            } else {
                holder.binding.run {
                    firstName.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    firstName.setShowGradient(true)
                    firstNum.text = listData1.goldValue
                    // Despite the name, true means the entry's switch is ON in any letter case.
                    // For other users this replaces the nickname with the mysterious string.
                    val mineNameVisible =
                        listData1.rankingListHiddenSwitch.equals("ON", ignoreCase = true)
                    firstName.text =
                        if (mineNameVisible && !listData1.isSelf) root.context.getString(R.string.lantaren_text_mysterious) else listData1.nickname

                    // Four cases. Self with the switch ON loads the real avatar and passes true to
                    // setGone for the self marker. Other users with the switch ON get the
                    // placeholder avatar. Both switch-OFF cases load the real avatar. Every branch
                    // sets the marker, so a rebound holder never keeps the previous entry's state.
                    when {
                        listData1.isSelf && mineNameVisible -> {
                            loadCircleImageWithDefault(firstAvatar, listData1.avatar)
                            setGone(firstSelfMysterious, true)
                        }

                        listData1.isSelf && !mineNameVisible -> {
                            loadCircleImageWithDefault(firstAvatar, listData1.avatar)
                            setGone(firstSelfMysterious, false)
                        }

                        !listData1.isSelf && mineNameVisible -> {
                            firstAvatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                            setGone(firstSelfMysterious, false)
                        }

                        else -> {
                            loadCircleImageWithDefault(firstAvatar, listData1.avatar)
                            setGone(firstSelfMysterious, false)
                        }
                    }
                }
            }

            // Same lookup and four-way choice as rank 1, using the rank-2 placeholder and the
            // second-slot views.
            val listData2 = data.firstOrNull { it.rankIndex == 2 }
            if (listData2 == null) {
                holder.binding.run {
                    setGone(secondSelfMysterious, false)
                    secondAvatar.setImageResource(R.mipmap.icon_ranking_placeholder_top2)
                    secondName.text = ""
                    secondNum.text = ""
                }
            } else {
                holder.binding.run {
                    secondName.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    secondName.setShowGradient(true)
                    secondNum.text = listData2.goldValue
                    val mineNameVisible =
                        listData2.rankingListHiddenSwitch.equals("ON", ignoreCase = true)
                    secondName.text =
                        if (mineNameVisible && !listData2.isSelf) root.context.getString(R.string.lantaren_text_mysterious) else listData2.nickname

                    when {
                        listData2.isSelf && mineNameVisible -> {
                            loadCircleImageWithDefault(secondAvatar, listData2.avatar)
                            setGone(secondSelfMysterious, true)
                        }

                        listData2.isSelf && !mineNameVisible -> {
                            loadCircleImageWithDefault(secondAvatar, listData2.avatar)
                            setGone(secondSelfMysterious, false)
                        }

                        !listData2.isSelf && mineNameVisible -> {
                            secondAvatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                            setGone(secondSelfMysterious, false)
                        }

                        else -> {
                            loadCircleImageWithDefault(secondAvatar, listData2.avatar)
                            setGone(secondSelfMysterious, false)
                        }
                    }
                }
            }

            // Same lookup and four-way choice as rank 1, using the rank-3 placeholder and the
            // third-slot views.
            val listData3 = data.firstOrNull { it.rankIndex == 3 }
            if (listData3 == null) {
                holder.binding.run {
                    setGone(thirdSelfMysterious, false)
                    thirdAvatar.setImageResource(R.mipmap.icon_ranking_placeholder_top3)
                    thirdName.text = ""
                    thirdNum.text = ""
                }
            } else {
                holder.binding.run {
                    thirdName.setGradientColor(listOf("#CCFFFDF0", "#CCFFE77D"))
                    thirdName.setShowGradient(true)
                    thirdNum.text = listData3.goldValue
                    val mineNameVisible =
                        listData3.rankingListHiddenSwitch.equals("ON", ignoreCase = true)
                    thirdName.text =
                        if (mineNameVisible && !listData3.isSelf) root.context.getString(R.string.lantaren_text_mysterious) else listData3.nickname


                    when {
                        listData3.isSelf && mineNameVisible -> {
                            loadCircleImageWithDefault(thirdAvatar, listData3.avatar)
                            setGone(thirdSelfMysterious, true)
                        }

                        listData3.isSelf && !mineNameVisible -> {
                            loadCircleImageWithDefault(thirdAvatar, listData3.avatar)
                            setGone(thirdSelfMysterious, false)
                        }

                        !listData3.isSelf && mineNameVisible -> {
                            thirdAvatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                            setGone(thirdSelfMysterious, false)
                        }

                        else -> {
                            loadCircleImageWithDefault(thirdAvatar, listData3.avatar)
                            setGone(thirdSelfMysterious, false)
                        }
                    }

                }
            }
        } else if (holder is ItemViewHolder) {
            // Rows after the header start at rank 4
            val listData = data.firstOrNull { it.rankIndex == (position + 3) } ?: return
            // Reached only when an entry with rank position + 3 exists; for example, position 2
            // binds rank 5. Otherwise the row keeps whatever it last showed.
            holder.binding.run {
                background.setBackgroundResource(R.mipmap.bg_module_main_wealth_list_item)
                val mineNameVisible =
                    listData.rankingListHiddenSwitch.equals("ON", ignoreCase = true)
                // Same hiding rule as the header: switch ON and not self shows the mysterious
                // string, here taken from the application context.
                mineNameText.text =
                    if (mineNameVisible && !listData.isSelf) BaseApplication.mContext.getString(R.string.lantaren_text_mysterious) else listData.nickname
                mineGoldText.text = listData.goldValue
                // Shows the entry's own rankIndex, which equals position + 3 because of the lookup
                // above.
                mineText.text = listData.rankIndex.toString()
                // Same four-way choice as the header slots, with mysteriousImage as the self
                // marker.
                when {
                    listData.isSelf && mineNameVisible -> {
                        loadCircleImageWithDefault(avatar, listData.avatar)
                        setGone(mysteriousImage, true)
                    }

                    listData.isSelf && !mineNameVisible -> {
                        loadCircleImageWithDefault(avatar, listData.avatar)
                        setGone(mysteriousImage, false)
                    }

                    !listData.isSelf && mineNameVisible -> {
                        avatar.setImageResource(R.mipmap.mysterious_avatar_placeholder)
                        setGone(mysteriousImage, false)
                    }

                    else -> {
                        loadCircleImageWithDefault(avatar, listData.avatar)
                        setGone(mysteriousImage, false)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType. Any value other than header or empty, ITEM_ID
        // included, creates a ranked-row holder.
        return when (viewType) {
            ITEM_HEADER -> {
                TopThreeViewHolder(RankingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent))
            }

            ITEM_EMPTY -> {
                EmptyViewHolder(EmptyRankingBinding.inflate(LayoutInflater.from(parent.context), parent))
            }

            else -> {
                ItemViewHolder(CharmListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
        }
    }

    class TopThreeViewHolder(val binding: RankingHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    class ItemViewHolder(val binding: CharmListItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Keeps no binding reference, since the empty row is never filled with data.
     */
    class EmptyViewHolder(binding: EmptyRankingBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val ITEM_HEADER = 0
        const val ITEM_EMPTY = 1
        const val ITEM_ID = 2
    }

}
