/*
 * Fills one row per visitor: visit time, visit count, nickname, avatar, a region flag and a
 * divider. Which nickname and avatar path runs depends on UserBean.carInfo's vipLevel, not the
 * visitor's own level. With a level above zero the row shows the visitor's nickname with a
 * gradient and a rounded flag. Otherwise it shows a fixed string and loads the avatar and a
 * circular flag, but only when the view's context is not a finishing Activity.
 */
package com.selrevik.module_main.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DateFormatter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.widget.GradientMarqueeTextView
import com.example.module_net.response.UserBean
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.MultiTransformation
import app.model2.VisitorBean as Visitor
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import java.util.Locale

class VisitorUserListAdapter : BaseQuickAdapter<Any, RecyclerViewHolder<*>>(R.layout.module_mine_user_visitor_list) {

    override fun convert(
        helper: RecyclerViewHolder<*>,
        item: Any
    ) {
        // Items are typed Any, so a non-VisitorBean item throws ClassCastException here.
        var visitor = item as Visitor
        val mTvNickname = helper.getView(R.id.tvNike) as GradientMarqueeTextView
        val mTvVisit = helper.getView(R.id.tvId) as TextView
        val mImgAvatar = helper.getView(R.id.civAvatar) as ImageView
        val mImgRegion = helper.getView(R.id.imgRegion) as ImageView
        (helper.getView(R.id.tvTime) as TextView).text =
            DateFormatter.getInstance().toEnglishDateTime(visitor.updatedAt)
        // Formats with a fixed locale rather than the device default, so the count's number
        // formatting does not change with the device locale.
        mTvVisit.text = String.format(
            Locale.CHINA,
            mTvNickname.context.resources.getString(R.string.text_visit_count),
            visitor.count
        )
        val carInfo = UserBean.carInfo
        // A null carInfo counts as level 0 and sends the row to the non-VIP branch.
        val vipLevel = carInfo?.vipLevel ?: 0
        if (vipLevel > 0) {//是VIP
            mTvNickname.text = visitor.nickname
            loadDefaultCircleImage(mImgAvatar, visitor.avatar)
            // The gradient comes from the visitor's own vipLevel, while the branch was chosen from
            // carInfo.
            ViewUtils.setGradientTextColor(mTvNickname, visitor.vipLevel, R.color.color_white)
            // region icon is looked up by name from the lowercase region code
            val resourceName = "icon_counties_rectangle_${visitor.region.lowercase()}"
            // The drawable is found by name at runtime, for example region "US" gives
            // icon_counties_rectangle_us; getIdentifier returns 0 when no such drawable exists.
            val flagResId = BaseApplication.mContext.resources.getIdentifier(
                resourceName, "drawable", BaseApplication.mContext.packageName
            )
            Glide.with(mImgRegion)
                .load(flagResId)
                .optionalTransform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(DisplayUtils.dpToPx(BaseApplication.mContext, 2f))
                    )
                )
                .into(mImgRegion)
        } else {//不是VIP
            // The visitor's nickname is replaced by a fixed string in this branch.
            mTvNickname.text = getStringRes(R.string.text_vip_visitor_no_look)
            val context = mImgAvatar.context
            // The load is skipped only when the context is an Activity that is finishing; any
            // other context loads the same request in the else part.
            if (context is Activity) {
                if (!context.isFinishing) {
                    Glide.with(mImgAvatar)
                        .load(visitor.avatar)
                        .optionalTransform(MultiTransformation(CenterInside(), CenterCrop(), CircleCrop()))
                        .placeholder(R.mipmap.icon_default_circular)
                        .error(R.mipmap.icon_default_circular)
                        .into(mImgAvatar)
                }
            } else {
                Glide.with(mImgAvatar)
                    .load(visitor.avatar)
                    .optionalTransform(MultiTransformation(CenterInside(), CenterCrop(), CircleCrop()))
                    .placeholder(R.mipmap.icon_default_circular)
                    .error(R.mipmap.icon_default_circular)
                    .into(mImgAvatar)
            }
            val resourceName = "icon_counties_rectangle_${visitor.region.lowercase()}"
            val flagResId = BaseApplication.mContext.resources.getIdentifier(
                resourceName, "drawable", BaseApplication.mContext.packageName
            )
            val context2 = mImgRegion.context

            // Same rule as the avatar: load unless the context is a finishing Activity.
            if (context2 !is Activity || !context2.isFinishing) {
                Glide.with(mImgRegion)
                    .load(flagResId)
                    .optionalTransform(
                        MultiTransformation(
                            CenterCrop(),
                            CircleCrop(),
                            RoundedCorners(DisplayUtils.dpToPx(BaseApplication.mContext, 2f))
                        )
                    )
                    .into(mImgRegion)
            }
        }
        val lineView = helper.getView(R.id.line) as View
        // The whole condition is true exactly when the row is the last item in data; the first
        // clause only adds the single-item case, which the second clause already covers.
        if (helper.absoluteAdapterPosition == 0 && helper.absoluteAdapterPosition == data.size - 1 || helper.absoluteAdapterPosition == data.size - 1) {
            // Only the last row passes false to setGone; every other row passes true.
            ViewUtils.setGone(lineView, false)
        } else {
            ViewUtils.setGone(lineView, true)
        }
    }
}
