/*
 * Fills each blacklist row from a UserBean with the nickname, the formatted id, the avatar and the
 * region icon. Taps on the remove button and the avatar go to the adapter's child click listener.
 * The row background depends on position, so consecutive rows join into one rounded card.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ColorUtils
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadResourceImageNoCache
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import de.hdodenhof.circleimageview.CircleImageView
import com.example.module_net.response.UserBean
import java.util.Locale
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * 黑名单列表适配器
 */
class BlackListAdapter : BaseQuickAdapter<Any, RecyclerViewHolder<*>>(R.layout.module_mine_black_list_item) {
    override fun convert(helper: RecyclerViewHolder<*>, item: Any) {
        val mNike = helper.getView<TextView>(R.id.tvNike)
        val mId = helper.getView<TextView>(R.id.tvId)
        val mAvatar = helper.getView<ImageView>(R.id.civAvatar)
        val mImgRegion = helper.getView<CircleImageView>(R.id.imgRegion)
        // Any item other than a UserBean throws ClassCastException.
        val bean = item as UserBean
        mNike.text = bean.getNickname()
        mId.text = String.format(
            Locale.CHINA,
            mNike.context.resources.getString(R.string.text_id_format), bean.getId()
        )
        loadDefaultCircleImage(mAvatar, bean.getAvatar().resolveUrl())
        mImgRegion.loadResourceImageNoCache(bean.getRegionRectangleIcon(mNike.context))

        helper.addOnClickListener(R.id.tvRemoveBlack)
        helper.addOnClickListener(R.id.civAvatar)

        // The separator is toggled by whether this is the first row, and the safe call allows a
        // layout without it.
        helper.getView<View>(R.id.line_view)?.setGone(helper.absoluteAdapterPosition != 0)
        // Branch order matters: a single-row list matches both first and last, so the fully
        // rounded case must come first. With three rows, position 0 gets top corners, 2 gets
        // bottom corners and 1 gets the flat colour.
        when {
            helper.absoluteAdapterPosition == 0 && helper.absoluteAdapterPosition == data.size - 1 -> {
                helper.itemView.setBackgroundResource(R.drawable.bg_1f212b_r8)
            }
            helper.absoluteAdapterPosition == data.size - 1 -> {
                helper.itemView.setBackgroundResource(R.drawable.bg_round_1f212b_bottom_r8)
            }
            helper.absoluteAdapterPosition == 0 -> {
                helper.itemView.setBackgroundResource(R.drawable.bg_round_1f212b_top_r8)
            }
            else -> {
                // Every branch sets a background, so a recycled holder never keeps the shape from
                // its previous position.
                helper.itemView.setBackgroundColor(ColorUtils.getColor2(R.color.color_1f212b, helper.itemView.context))
            }
        }
    }
}
