/*
 * Lists followed users as targets for sending a gift. inflateBinding builds the row binding by
 * hand: it looks up four required child views and, if one is absent, throws an exception naming
 * it. convert fills in the avatar, a nickname whose colour follows the user's VIP level from the
 * system config, and an ID line. It also shows a mask on every row except the last and forwards
 * row taps to the listener's sendGift.
 */
package com.selrevik.module_main.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GradientTitleBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.SystemConfigManager
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.widget.GradientTextView
import com.example.common.widget.SVGAImageView2
import com.selrevik.module_main.ui.activity.RedeemSendGoodsActivity
import java.util.Locale
import androidx.viewbinding.ViewBindings
import app.model.FollowUserListBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class RedeemSendGoodsAdapter : BaseBindingAdapter<Any?, GradientTitleBinding>() {

    /**
     * When this is null, taps on rows do nothing.
     */
    var listener: OnItemClickListener? = null

    /** Told which user row was tapped; the host overrides sendGift to act on it. */
    interface OnItemClickListener {
        /**
         * Implementers must supply this property; nothing in the adapter reads it.
         */
        val activity: com.selrevik.module_main.ui.activity.RedeemSendGoodsActivity
        /**
         * The default does nothing, so a listener that does not override this ignores taps.
         */
        fun sendGift(currentItem: FollowUserListBean.FollowUserBean?) {}
    }


    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): GradientTitleBinding {
        val view = inflater.inflate(R.layout.module_mine_item_redeem_send_goods, parent, false)
        // Tracks which child view is being looked up, so a missing one can be reported by name
        var missingId = R.id.iv_avatar
        // Each lookup runs only after the previous one succeeded. missingId therefore always holds
        // the first view that could not be found.
        val avatarView = ViewBindings.findChildViewById(view, R.id.iv_avatar) as SVGAImageView2?
        if (avatarView != null) {
            missingId = R.id.line
            val lineView = ViewBindings.findChildViewById(view, R.id.line) as View?
            if (lineView != null) {
                missingId = R.id.tv_nickname
                val nicknameView = ViewBindings.findChildViewById(view, R.id.tv_nickname) as GradientTextView?
                if (nicknameView != null) {
                    missingId = R.id.tv_user_id
                    val userIdView = ViewBindings.findChildViewById(view, R.id.tv_user_id) as TextView?
                    if (userIdView != null) {
                        return GradientTitleBinding(
                            view as ConstraintLayout,
                            avatarView,
                            lineView,
                            nicknameView,
                            userIdView
                        )
                    }
                }
            }
        }
        // The exception message carries the full resource name of that ID, for example
        // "package:id/tv_user_id".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: RecyclerViewHolder<GradientTitleBinding>, item: Any?) {
        helper as ViewBindingHolder<*>
        // This is a non-null cast, so a null or differently typed item throws here.
        val itemData = item as FollowUserListBean.FollowUserBean
        val dataBinding = helper.binding as GradientTitleBinding

        val image = itemData.avatar
        dataBinding.svgaAnimation.loadCircleCropImage(image)

        val nickname: String? = itemData.nickname
        dataBinding.textGradient.text = nickname

        val vipLevel = itemData.vipLevel
        // If the config has a colour for this VIP level, the nickname is shown bold in that
        // colour; otherwise it falls back to normal white. Both branches set colour and typeface
        // so a recycled row does not keep the last user's style.
        val color: Int? =
            SystemConfigManager.systemConfig?.vipInfoVO?.getSoundWaveColor(vipLevel)
        if (color != null) {
            dataBinding.textGradient.setTextColor(color)
            dataBinding.textGradient.setTypeface(null, Typeface.BOLD)
        } else {
            dataBinding.textGradient.setTextColor(
                dataBinding.textGradient.getResources()
                    .getColor(R.color.color_FFFFFF)
            )
            dataBinding.textGradient.setTypeface(null, Typeface.NORMAL)
        }
        val cuteId = itemData.cuteId
        // A non-null cuteId is shown in place of userId, using the same format string.
        dataBinding.textSubtitle.text = if (cuteId == null) {
            String.format(
                Locale.CHINA,
                getStringRes(R.string.text_id_format),
                itemData.userId
            )
        } else {
            String.format(
                Locale.CHINA,
                getStringRes(R.string.text_id_format),
                itemData.cuteId
            )
        }

        // The root is always cleared, so no row is shown selected after binding.
        dataBinding.rootLayout.setSelected(false)

        // The mask is hidden only on the last row, which includes a single row that is both first
        // and last. Every other row shows it.
        if (helper.absoluteAdapterPosition == 0 && helper.absoluteAdapterPosition == data.size - 1) {
            dataBinding.viewMask.visibility = View.GONE
        } else if (helper.absoluteAdapterPosition == data.size - 1) {
            dataBinding.viewMask.visibility = View.GONE
        } else if (helper.absoluteAdapterPosition == 0) {
            dataBinding.viewMask.visibility = View.VISIBLE
        } else {
            dataBinding.viewMask.visibility = View.VISIBLE
        }

        // The listener is read at tap time, so one assigned after binding still receives the tap.
        // The item sent is the one captured during this bind.
        dataBinding.rootLayout.setOnClickListener {
            listener?.sendGift(currentItem= itemData)

        }


    }

}
