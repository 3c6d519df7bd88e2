/*
 * Shows the top three of a weekly ranking over a background image. Each place has an avatar, an id
 * line, a gift frame and a gift icon, and the second and third places also have a head picture.
 * The init block inflates the layout into this view and gathers the slot views into lists ordered
 * by place. bindRank fills those lists by index from info and resets the slots whose user is
 * missing.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.model.BannerInfoResponse as WeeklyStarInfo
import com.emicaluclator.loancalculations.R
import com.example.common.utils.clearImage
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadImage

class WeeklyStarRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val topBg: ImageView
    private val avatarViews: List<ImageView>
    private val idViews: List<TextView>
    private val giftFrameViews: List<ImageView>
    private val giftViews: List<ImageView>
    /**
     * Holds two views only, so index 0 here matches the second place, which is list index 1 in
     * bindRank.
     */
    private val headViews: List<ImageView>

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_weekly_star_rank, this, true)

        avatarViews = listOf(
            findViewById(R.id.iv_weekly_star_avatar_1),
            findViewById(R.id.iv_weekly_star_avatar_2),
            findViewById(R.id.iv_weekly_star_avatar_3)
        )

        idViews = listOf(
            findViewById(R.id.tv_weekly_star_id_1),
            findViewById(R.id.tv_weekly_star_id_2),
            findViewById(R.id.tv_weekly_star_id_3)
        )

        giftFrameViews = listOf(
            findViewById(R.id.iv_weekly_star_gift_border_1),
            findViewById(R.id.iv_weekly_star_gift_border_2),
            findViewById(R.id.iv_weekly_star_gift_border_3)
        )

        giftViews = listOf(
            findViewById(R.id.iv_weekly_star_gift_1),
            findViewById(R.id.iv_weekly_star_gift_2),
            findViewById(R.id.iv_weekly_star_gift_3)
        )

        headViews = listOf(
            findViewById(R.id.iv_weekly_star_head_2),
            findViewById(R.id.iv_weekly_star_head_3)
        )

        topBg = findViewById(R.id.iv_top_bg)
    }

    /**
     * 绑定排行榜数据
     *
     * @param info:
     * customImage1 背景图
     * customUserList：
     * avatar 头像
     * userId id
     * giftBorder 礼物边框
     * giftIcon 礼物
     * head 头盔
     */
    fun bindRank(
        info: WeeklyStarInfo?
    ) {
        // 设置布局方向，处理RTL布局
        val isRtl = resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL
        // Direction is taken from the current configuration on every bind, so the mirrored layout
        // follows the active locale.
        layoutDirection = if (isRtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR

        topBg.loadImage(info?.customImage1)

        // 处理前三名数据
        for (i in avatarViews.indices) {
            // getOrNull yields null for a null info, a null list or a list shorter than three. The
            // avatar, id and frame code below then resets that slot rather than keeping data from
            // an earlier bind.
            val customUser = info?.customUserList?.getOrNull(i)
            // 头像
            loadDefaultCircleImage(
                avatarViews[i],
                customUser?.avatar.orEmpty()
            )
            // id
            idViews[i].text = if (customUser?.userId?.isNotBlank() == true) {
                "ID:${customUser.userId}"
            } else {
                ""
            }
            // A blank or missing border falls back to the bundled frame image, set right after
            // clearImage on the same view.
            if (customUser?.giftBorder?.isNotBlank() == true) {
                // 边框
                giftFrameViews[i].loadImage(customUser.giftBorder)
            } else {
                giftFrameViews[i].clearImage()
                giftFrameViews[i].setImageResource(R.mipmap.ic_week_star_gift_frame)
            }
            // 礼物
            giftViews[i].loadImage(customUser?.giftIcon)
        }

        // 处理2、3名的装扮数据
        headViews.forEachIndexed { index, imageView ->
            val customUser = info?.customUserList?.getOrNull(index + 1)
            imageView.loadImage(customUser?.head)
        }
    }

    companion object
}
