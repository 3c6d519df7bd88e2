/*
 * Shows a horizontal row of at most four circle-cropped avatars, one per image URL string, with
 * each avatar after the first pulled back over its neighbour. setMemberList trims the list before
 * it reaches OnlineMemberAdapter, and the adapter caps its own count too. ItemSpaceDecoration
 * gives every item except position 0 a negative offset of SPACE dp on the side facing the previous
 * item.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.databinding.ItemHomeListOnlineMemberBinding
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadCircleCropImage
import kotlin.math.min

class RoomHomeListOnlineMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Value in dp; the decoration converts it to pixels and negates it, so each avatar
         * overlaps the one before it by this much.
         */
        const val SPACE = 4f
    }

    private val memberAdapter = OnlineMemberAdapter()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        this.adapter = memberAdapter
        addItemDecoration(ItemSpaceDecoration())
    }

    fun setMemberList(list: List<String>?) {
        // A null list is passed through as null; take(4) keeps only the first four, so seven URLs
        // show the first four.
        memberAdapter.setNewData(list?.take(4))
    }

    //RecyclerView布局方向为从右到左时，分割线直接设置在右边就行
    class ItemSpaceDecoration : RecyclerView.ItemDecoration() {

        //重叠效果，所以要设置负数
        private val spacing =
            -DisplayUtils.dpToPx(BaseApplication.mContext, SPACE)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {

            // 处理第一个 Item
            val position = parent.getChildAdapterPosition(view)
            // Position 0 gets no offset, so the row starts flush with the view edge.
            if (position == 0) {
                // 第一个item，直接return
                return
            }
            // In RTL the previous item sits to the right, so the negative offset goes on the right
            // edge instead of the left.
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        }
    }

    class OnlineMemberAdapter :
        BaseBindingAdapter<String, ItemHomeListOnlineMemberBinding>() {

        override fun getItemCount(): Int {
            // Caps the count even if data reaches the adapter without going through setMemberList.
            return min(4, super.getItemCount())
        }

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): ItemHomeListOnlineMemberBinding {
            return ItemHomeListOnlineMemberBinding.inflate(inflater)
        }

        override fun convert(helper: ViewBindingHolder<ItemHomeListOnlineMemberBinding>, item: String) {
            // Each item string is loaded as the avatar image, circle-cropped.
            helper.binding.ivAvatar.loadCircleCropImage(item)
        }
    }
}
