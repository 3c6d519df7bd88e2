/*
 * Binds rows of a PK record list: each row shows the top three ranked entries with avatar and gold
 * reward, the record's start time and a result label, and rows can optionally animate as they
 * attach. inflateBinding checks that every required child view exists before it builds the
 * binding, and convert fills that binding for each item through the shared bindRankItem helper.
 * onViewAttachedToWindow runs separately whenever a row's view enters the window. Animation
 * settings are mutable fields that callers set before rows appear, while lastAnimatedPosition is
 * changed only by the attach hook.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as ItemViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils.getConfigColor
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setInvisible
import com.example.common.widget.GradientShadowTV
import com.example.common.widget.MarqueeTextView
import app.lantaren.binding.ShadowNameBinding
import animation.AnimatorProvider
import androidx.viewbinding.ViewBindings
import com.net.retrofit.bean.DevoteRank as PkRankItem
import app.model.PkRecordResponse
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class LantaRenPkRecordAdapter : BaseBindingAdapter<PkRecordResponse, ViewBinding>() {

    /** When true, rows play [adapterAnimation] for [duration] ms as they appear. */
    var animationEnable = false
    var adapterAnimation: AnimatorProvider? = null
    /** When true, a row position plays the animation only the first time it appears. */
    var isAnimationFirstOnly = true
    var duration = 300
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates on its first
     * attach.
     */
    private var lastAnimatedPosition = -1

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<ViewBinding>) {
        super.onViewAttachedToWindow(holder)
        // Nothing animates unless a provider is set and animationEnable is true; both early
        // returns leave lastAnimatedPosition unchanged.
        val animation = adapterAnimation ?: return
        if (!animationEnable) return
        val position = holder.layoutPosition
        // With first-only on, positions at or below the highest animated one are skipped. Example:
        // after positions 0 to 4 animate, lastAnimatedPosition is 4, so scrolling back to 2 plays
        // nothing, while 5 animates and raises it to 5.
        if (isAnimationFirstOnly && position <= lastAnimatedPosition) return
        // Every animator the provider creates for the item view gets the same duration, converted
        // from the Int millisecond field to Long.
        animation.createAnimators(holder.itemView).forEach { it.setDuration(duration.toLong()).start() }
        lastAnimatedPosition = position
    }

    companion object {

        /**
         * convert uses this for all three rank slots; a null item is handled like one with no
         * avatar and no reward, so an empty slot shows the placeholder image.
         */
        @JvmStatic
        fun bindRankItem(
            avatar: ImageView,
            rewardLayout: LinearLayout,
            rewardText: MarqueeTextView,
            item: PkRankItem?
        ) {
            val avatarUrl = item?.avatar
            // Blank URLs, as well as null ones, fall back to the local placeholder resource
            // instead of a remote load.
            if (avatarUrl.isNullOrBlank()) {
                avatar.loadResourceImageNullable(R.mipmap.ic_pk_record_empty)
            } else {
                getConfigColor(60)
                getConfigColor(60)
                loadDefaultCircleImage(avatar, avatarUrl)
            }
            val rewardGold = item?.rewardGold
            // setGone receives false when rewardGold is null or empty and true otherwise, and the
            // reward text is assigned only in the second case.
            if (rewardGold.isNullOrEmpty()) {
                rewardLayout.setGone(false)
            } else {
                rewardLayout.setGone(true)
                rewardText.text = item?.rewardGold
            }
        }

    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_pk_record, parent, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.cl_pk_record_rank
        // The rank container and the three top frames are only checked for presence; they are not
        // passed into the binding.
        if ((ViewBindings.findChildViewById(view, R.id.cl_pk_record_rank) as ConstraintLayout?) != null) {
            missingId = R.id.fl_pk_record_top1
            if ((ViewBindings.findChildViewById(view, R.id.fl_pk_record_top1) as FrameLayout?) != null) {
                missingId = R.id.fl_pk_record_top2
                if ((ViewBindings.findChildViewById(view, R.id.fl_pk_record_top2) as FrameLayout?) != null) {
                    missingId = R.id.fl_pk_record_top3
                    if ((ViewBindings.findChildViewById(view, R.id.fl_pk_record_top3) as FrameLayout?) != null) {
                        missingId = R.id.gtvWin
                        val winText = ViewBindings.findChildViewById(view, R.id.gtvWin) as GradientShadowTV?
                        if (winText != null) {
                            missingId = R.id.ivAvatar1
                            val avatar1 = ViewBindings.findChildViewById(view, R.id.ivAvatar1) as ImageView?
                            if (avatar1 != null) {
                                missingId = R.id.ivAvatar2
                                val avatar2 = ViewBindings.findChildViewById(view, R.id.ivAvatar2) as ImageView?
                                if (avatar2 != null) {
                                    missingId = R.id.ivAvatar3
                                    val avatar3 = ViewBindings.findChildViewById(view, R.id.ivAvatar3) as ImageView?
                                    if (avatar3 != null) {
                                        missingId = R.id.llGlod1Bg
                                        val goldLayout1 = ViewBindings.findChildViewById(view, R.id.llGlod1Bg) as LinearLayout?
                                        if (goldLayout1 != null) {
                                            missingId = R.id.llGlod2Bg
                                            val goldLayout2 = ViewBindings.findChildViewById(view, R.id.llGlod2Bg) as LinearLayout?
                                            if (goldLayout2 != null) {
                                                missingId = R.id.llGlod3Bg
                                                val goldLayout3 = ViewBindings.findChildViewById(view, R.id.llGlod3Bg) as LinearLayout?
                                                if (goldLayout3 != null) {
                                                    missingId = R.id.mtvGlod1
                                                    val goldText1 = ViewBindings.findChildViewById(view, R.id.mtvGlod1) as MarqueeTextView?
                                                    if (goldText1 != null) {
                                                        missingId = R.id.mtvGlod2
                                                        val goldText2 = ViewBindings.findChildViewById(view, R.id.mtvGlod2) as MarqueeTextView?
                                                        if (goldText2 != null) {
                                                            missingId = R.id.mtvGlod3
                                                            val goldText3 = ViewBindings.findChildViewById(view, R.id.mtvGlod3) as MarqueeTextView?
                                                            if (goldText3 != null) {
                                                                missingId = R.id.tvPkTime
                                                                val timeText = ViewBindings.findChildViewById(view, R.id.tvPkTime) as TextView?
                                                                if (timeText != null) {
                                                                    // The root must be a ConstraintLayout for this cast.
                                                                    // The rest are handed over in this order: win text,
                                                                    // three avatars, three gold layouts, three gold
                                                                    // texts, then the time text.
                                                                    return ShadowNameBinding(
                                                                        view as ConstraintLayout, winText,
                                                                        avatar1, avatar2, avatar3,
                                                                        goldLayout1, goldLayout2, goldLayout3,
                                                                        goldText1, goldText2, goldText3, timeText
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
        // Reached only when a lookup above returned null; the message names the resource of the
        // first view found missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, data: PkRecordResponse?) {
        val viewBinding = viewHolder as ViewBindingHolder<*>
        val item = data as PkRecordResponse?
        val rankList = item?.devoteRankList.orEmpty()
        val bindingPkRecord = viewBinding.binding as ShadowNameBinding
        // Slots are matched by rankNo, not by list position. If several entries share a rank, the
        // first one wins, and a rank with no entry leaves its slot empty.
        bindRankItem(bindingPkRecord.icon1, bindingPkRecord.layout1, bindingPkRecord.text1, rankList.firstOrNull { it.rankNo == 1 })
        bindRankItem(bindingPkRecord.icon2, bindingPkRecord.layout2, bindingPkRecord.text2, rankList.firstOrNull { it.rankNo == 2 })
        bindRankItem(bindingPkRecord.icon3, bindingPkRecord.layout3, bindingPkRecord.text3, rankList.firstOrNull { it.rankNo == 3 })
        // The time text is assigned on every bind, with an empty string for a null item or start
        // time, so a reused row does not show a previous record's time.
        bindingPkRecord.text4.text = item?.startTime ?: ""
        // Matching ignores case because the state is upper-cased first; a null item or a null
        // state gives null and falls to the else branch.
        when (item?.pkResState?.uppercase()) {
            "DRAW" -> {
                // Each known result sets its own localized label and calls setGone(true) on the
                // label, the same as the other two known branches.
                bindingPkRecord.shadowText.text = bindingPkRecord.shadowText.context.getString(R.string.lantaren_text_room_pk_state_draw)
                bindingPkRecord.shadowText.setGone(true)
            }

            "RED" -> {
                bindingPkRecord.shadowText.text = bindingPkRecord.shadowText.context.getString(R.string.lantaren_text_room_pk_state_red)
                bindingPkRecord.shadowText.setGone(true)
            }

            "BLUE" -> {
                bindingPkRecord.shadowText.text = bindingPkRecord.shadowText.context.getString(R.string.lantaren_text_room_pk_state_blue)
                bindingPkRecord.shadowText.setGone(true)
            }

            else -> {
                // Any unknown or missing state clears the label text and passes true to
                // setInvisible, so a reused row keeps no result from an earlier record.
                bindingPkRecord.shadowText.text = null
                bindingPkRecord.shadowText.setInvisible(true)
            }
        }
    }

}
