/*
 * Lists users who can be picked as a gift recipient. A caller replaces the rows through
 * setNewInstance, inflateBinding builds each row's binding from six required child views, and
 * convert fills in the avatar, the VIP-tinted nickname, the ID text and the separator visibility.
 * A subtitle tap is reported to both callback and onItemChildClickRouterListener, which are
 * nullable properties set from outside; while either is null, its notice is skipped.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.MarqueeItemBinding as GiftRecipientBinding
import app.model.FollowUserListBean
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.selrevik.module_main.ui.activity.ChooseTheGiftRecipientActivity.RecipientCallback
import com.selrevik.module_main.ui.activity.ChooseGiftIOnItemChildClickRouterListener
import java.util.Locale
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class GiftRecipientAdapter() : BaseBindingAdapter<Any?, ViewBinding>() {

    /**
     * Receives the bean of the row whose subtitle was tapped, and runs before the router listener.
     */
    var callback: RecipientCallback? = null

    /** Told of subtitle clicks with the row's position, as the recipient screen routes them. */
    var onItemChildClickRouterListener: ChooseGiftIOnItemChildClickRouterListener? = null

    /** Search results arrive as FollowUserBean rows; they are kept as the adapter's Any? items. */
    fun setNewInstance(list: ArrayList<FollowUserListBean.FollowUserBean>?) = setNewInstance(list?.toMutableList<Any?>())

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_gift_recipient_list_item, group, false)
        // Reports the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws NullPointerException naming the missing resource, so the layout must
        // keep all six ids.
        val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as SVGAImageView2?
            ?: throw missingView(R.id.iv_avatar)
        val line = ViewBindings.findChildViewById(view, R.id.line) as View?
            ?: throw missingView(R.id.line)
        val tvNickname = ViewBindings.findChildViewById(view, R.id.tv_nickname) as GradientMarqueeTextView?
            ?: throw missingView(R.id.tv_nickname)
        val tvUserId = ViewBindings.findChildViewById(view, R.id.tv_user_id) as TextView?
            ?: throw missingView(R.id.tv_user_id)
        val tvnPresentGift = ViewBindings.findChildViewById(view, R.id.tvn_present_gift) as TextView?
            ?: throw missingView(R.id.tvn_present_gift)
        val vNew = ViewBindings.findChildViewById(view, R.id.v_new) as View?
            ?: throw missingView(R.id.v_new)
        return GiftRecipientBinding(
            view as ConstraintLayout,
            ivAvatar,
            line,
            tvNickname,
            tvUserId,
            tvnPresentGift,
            vNew
        )
    }

    override fun convert(
        helper: RecyclerViewHolder<ViewBinding>,
        item: Any?
    ) {
        // The cast does not allow null, so a null entry in the data throws here.
        convert(helper, item as FollowUserListBean.FollowUserBean)
    }

    private fun convert(
        holder: RecyclerViewHolder<ViewBinding>,
        item: FollowUserListBean.FollowUserBean
    ) {
        val adapterHolder = holder as ViewBindingHolder<*>
        val binding = adapterHolder.binding as GiftRecipientBinding
        binding.animationView.loadCircleCropImage(item.avatar)
        val text = item.nickname
        binding.marqueeText.apply {
            setText(text)
            // The nickname colour comes from vipLevel, with color_FFFFFF passed as the default.
            ViewUtils.setGradientTextColor(
                view = this,
                vipLevel = item.vipLevel,
                defaultColor = R.color.color_FFFFFF
            )
        }
        // cuteId takes priority over userId. With cuteId null and userId 1024, the text is
        // text_id_format filled with 1024. Locale.CHINA keeps the formatting independent of the
        // device locale.
        binding.titleText.text = if (item.cuteId == null) {
            String.format(
                Locale.CHINA,
                getStringRes(R.string.text_id_format),
                item.userId
            )
        } else {
            String.format(
                Locale.CHINA,
                getStringRes(R.string.text_id_format),
                item.cuteId
            )
        }
        // The separator is reset on every bind, so a recycled row starts from the same state as a
        // new one.
        ViewUtils.setGone(binding.dividerView, false)

        // Selection is cleared on each bind, so a recycled row does not stay selected.
        binding.rootView.isSelected = false
        // Only the last row hides background, and a single row counts as last. With three rows,
        // positions 0 and 1 show it and position 2 hides it.
        if (holder.absoluteAdapterPosition == 0 && holder.absoluteAdapterPosition == data.size - 1) {
            // 如果既是第一个也是最后一个，隐藏divider
            binding.background.visibility = View.GONE
        } else if (holder.absoluteAdapterPosition == data.size - 1) {
            // 如果是最后一个，隐藏divider
            binding.background.visibility = View.GONE
        } else if (holder.absoluteAdapterPosition == 0) {
            // 如果是第一个，显示divider
            binding.background.visibility = View.VISIBLE
        } else {
            // 其他item显示divider
            binding.background.visibility = View.VISIBLE
        }

        // The listener is replaced on each bind and captures this row's item, while the position
        // is read when the tap happens.
        binding.subtitleText.setOnClickListener {
            callback?.invoke(item)
            // Here this is the adapter, and it is the tapped subtitle view.
            onItemChildClickRouterListener?.onItemChildClickRouter(this, it, holder.absoluteAdapterPosition)
        }
    }

}
