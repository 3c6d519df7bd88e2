/*
 * Shows the top three contributors of one PK camp as a fixed three-slot horizontal list. The view
 * owns three CampData slots, one per rank position. setData overwrites them from a PKUserBean list
 * and refreshes only the slots whose user id or value changed. TopThreeAdapter inflates each card
 * by hand and mirrors its layout direction by side. Its convert picks rank artwork by slot
 * position and colour by side, then fills the avatar, name and formatted value, or an empty
 * placeholder. One boolean style attribute chooses the side, and that choice drives layout
 * reversal, card direction and colour together.
 */
package com.lantaren.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.PKUserBean
import app.lantaren.binding.MarqueeCardBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class LantaRenPkCampTopThreeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Positions 0, 1 and 2 index mRankedBackgrounds in convert; setData mutates these same objects
     * instead of replacing the list.
     */
    private val campDataList = arrayListOf(
        CampData(null, 0), CampData(null, 1), CampData(null, 2)
    )

    private val adapter: TopThreeAdapter

    init {
        overScrollMode = View.OVER_SCROLL_ALWAYS

        val array = context.obtainStyledAttributes(attrs, R.styleable.pk_camp_recyclerview)
        // 样式中的首个属性，决定排列方向
        val isRight2Left = array.getBoolean(0, true)
        array.recycle()

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The flag is inverted here, so with isRight2Left false the horizontal list is laid out
        // reversed, from the end.
        layoutManager.reverseLayout = !isRight2Left
        this.layoutManager = layoutManager
        adapter = TopThreeAdapter(isRight2Left)
        setAdapter(adapter)

        // The adapter holds this same list instance, so after setData mutates a slot,
        // notifyItemChanged on its index is enough to redraw it.
        adapter.setNewData(campDataList)
        // The adapter position 0 to 2 is passed through unchanged, so listeners receive the rank
        // slot index.
        adapter.setOnItemClickListener { _, _, position ->
            clickItemListener?.invoke(position)
        }
    }

    var clickItemListener: ((Int) -> Unit)? = null

    /** Gives each shown slot a short shake, as when a PK (re)starts. */
    fun startAnim() {
        // Only children currently attached are animated, each rotating through -8, 8 and -4
        // degrees back to 0 over 600 ms.
        for (i in 0 until childCount) {
            ObjectAnimator.ofFloat(getChildAt(i), View.ROTATION, 0f, -8f, 8f, -4f, 0f).setDuration(600).start()
        }
    }

    fun setData(list: List<PKUserBean>?) {

        campDataList.forEachIndexed { index, campData ->
            val pkUserBean = if (list == null) null else list.getOrNull(index)
            val showUserId = pkUserBean?.userId
            val showValue = pkUserBean?.value
            // The check compares the recorded id and value, not the bean itself, so a new bean
            // with the same id and value triggers no refresh, while a change in either, or a drop
            // to null, refreshes that one slot.
            if (showUserId != campData.showUserId || showValue != campData.showValue) {
                campData.run {
                    user = pkUserBean
                    // 在设置时记录下相关数据
                    this.showUserId = showUserId
                    this.showValue = showValue
                }
                adapter.notifyItemChanged(index)
            }
        }
    }


    companion object {
        const val START_INDEX = 0
    }

    // --------------------- Adapter 实现 ---------------------
    class TopThreeAdapter(private val mIsRight2Left: Boolean) : BaseBindingAdapter<CampData, ViewBinding>() {

        // 预定义的背景图资源，方便在convert中根据position快速查找
        private val mRankedBackgrounds = listOf(
            RankResourceIds(
                avatarRedForegroundId = R.mipmap.lantaren_pk_red_top_first,
                avatarBlueForegroundId = R.mipmap.lantaren_pk_blue_top_first
            ), // 第1名
            RankResourceIds(
                avatarRedForegroundId = R.mipmap.lantaren_pk_red_top_second,
                avatarBlueForegroundId = R.mipmap.lantaren_pk_blue_top_second
            ), // 第2名
            RankResourceIds(
                avatarRedForegroundId = R.mipmap.lantaren_pk_red_top_third,
                avatarBlueForegroundId = R.mipmap.lantaren_pk_blue_top_third
            )  // 第3名
        )

        /**
         * Looks up the four required children in order, and before each lookup records its id in
         * missingId. The exception then names the first child that is absent, and the cast below
         * requires the root to be a FrameLayout.
         */
        override fun inflateBinding(
            parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater
        ): ViewBinding {
            val rootView = layoutInflater.inflate(
                R.layout.lantaren_item_pk_camp_top_three, parent, false
            )

            var missingId = R.id.iv_avatar
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_avatar)
            if (ivAvatar != null) {
                missingId = R.id.iv_rank_background
                val ivRankBackground =
                    ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_rank_background)
                if (ivRankBackground != null) {
                    missingId = R.id.tvName
                    val tvName = ViewBindings.findChildViewById<MarqueeTextView>(rootView, R.id.tvName)
                    if (tvName != null) {
                        missingId = R.id.tvValue
                        val tvValue =
                            ViewBindings.findChildViewById<MarqueeTextView>(rootView, R.id.tvValue)
                        if (tvValue != null) {
                            val layout = rootView as FrameLayout
                            val binding =
                                MarqueeCardBinding(layout, ivAvatar, ivRankBackground, tvName, tvValue)
                            // Card direction is the opposite of the flag: the right-to-left side
                            // gets LTR and the other side gets RTL.
                            layout.layoutDirection =
                                if (!mIsRight2Left) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                            return binding
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + (resourceName))
        }

        override fun convert(holder: RecyclerViewHolder<ViewBinding>, item: CampData) {
            val binding = (holder as ViewBindingHolder<*>).binding as MarqueeCardBinding

            val campData = item as CampData

            // campData.position must be 0, 1 or 2, selecting first, second or third rank artwork;
            // any other value throws.
            val rankResourceIds = mRankedBackgrounds[campData.position]

            // The right-to-left side uses the blue artwork, the other side the red.
            binding.iconRight.setImageResource(
                if (mIsRight2Left) rankResourceIds.avatarBlueForegroundId
                else rankResourceIds.avatarRedForegroundId
            )

            val avatarImageView = binding.iconLeft
            // The foreground is cleared on every bind because holders are recycled between slots.
            avatarImageView.foreground = null

            val pkUserBean = campData.user
            if (pkUserBean != null) {
                val avatar = pkUserBean.avatar?.resolveUrl()
                ViewUtils.getConfigColor(56)
                ViewUtils.getConfigColor(56)
                avatarImageView.loadCircleCropImage(avatar)


                // When mysticState is exactly "YES", the mystery-man string replaces the real
                // name; a null name shows as empty.
                val showName = if (pkUserBean.mysticState == "YES") {
                    getStringRes(R.string.lantaren_text_mystery_man)
                } else {
                    pkUserBean.name ?: ""
                }
                binding.titleMarquee.text = showName
                // The value string must parse as a Long before it is formatted; a null or
                // non-numeric value, or a null from formatCount, leaves the text empty.
                binding.subtitleMarquee.text = pkUserBean.value?.toLongOrNull()?.let {
                    CommonUtils.formatCount(it) ?: ""
                } ?: ""
            } else {
                // Both texts are cleared so a recycled holder shows no stale name or value in an
                // empty slot.
                binding.iconLeft.setImageResource(R.mipmap.lantaren_pk_camp_top_bg_empty)
                binding.subtitleMarquee.text = ""
                binding.titleMarquee.text = ""
            }
        }
    }
}
